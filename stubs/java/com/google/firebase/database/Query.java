// Stand-in for com.google.firebase:firebase-database (Query), which no registry here serves.
// Written from this app's calls only: orderByChild(key).equalTo(value) keeps the children whose
// `key` child equals the value, and a single-value listener gets them once, on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {

    final FirebaseDatabase database;
    final List<String> path;
    private final String orderByChildKey;
    private final boolean hasEqualTo;
    private final Object equalToValue;

    Query(FirebaseDatabase database, List<String> path) {
        this(database, path, null, false, null);
    }

    private Query(FirebaseDatabase database, List<String> path, String orderByChildKey,
                  boolean hasEqualTo, Object equalToValue) {
        this.database = database;
        this.path = Collections.unmodifiableList(new ArrayList<>(path));
        this.orderByChildKey = orderByChildKey;
        this.hasEqualTo = hasEqualTo;
        this.equalToValue = equalToValue;
    }

    public Query orderByChild(String key) {
        return new Query(database, path, key, hasEqualTo, equalToValue);
    }

    public Query equalTo(String value) {
        return new Query(database, path, orderByChildKey, true, value);
    }

    /** Reads the current data once and hands it to the listener on the main thread. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final DataSnapshot snapshot = snapshot();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    /** The data at this location now, filtered and ordered as this query says. */
    @SuppressWarnings("unchecked")
    DataSnapshot snapshot() {
        String key = path.isEmpty() ? null : path.get(path.size() - 1);
        Object value = database.tree.get(path);
        if (orderByChildKey == null || !(value instanceof Map)) {
            return new DataSnapshot(key, value);
        }
        List<Map.Entry<String, Object>> children = new ArrayList<>();
        for (Map.Entry<String, Object> child : ((Map<String, Object>) value).entrySet()) {
            Object childValue = child.getValue() instanceof Map
                    ? ((Map<?, ?>) child.getValue()).get(orderByChildKey) : null;
            if (!hasEqualTo || sameValue(childValue, equalToValue)) {
                children.add(child);
            }
        }
        // Ordered by the child value, then by key (all equal under equalTo, so by key).
        Collections.sort(children, (a, b) -> {
            int byValue = compareValues(childOf(a), childOf(b));
            return byValue != 0 ? byValue : a.getKey().compareTo(b.getKey());
        });
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> child : children) {
            result.put(child.getKey(), child.getValue());
        }
        return new DataSnapshot(key, result.isEmpty() ? null : result);
    }

    private Object childOf(Map.Entry<String, Object> entry) {
        return entry.getValue() instanceof Map
                ? ((Map<?, ?>) entry.getValue()).get(orderByChildKey) : null;
    }

    private static boolean sameValue(Object stored, Object wanted) {
        if (stored == null || wanted == null) {
            return stored == wanted;
        }
        if (stored instanceof Number && wanted instanceof Number) {
            return ((Number) stored).doubleValue() == ((Number) wanted).doubleValue();
        }
        return stored.equals(wanted);
    }

    /** null < booleans < numbers < strings < anything else, as the server orders them. */
    private static int compareValues(Object a, Object b) {
        int rankA = rank(a);
        int rankB = rank(b);
        if (rankA != rankB) {
            return Integer.compare(rankA, rankB);
        }
        if (a instanceof Boolean) {
            return Boolean.compare((Boolean) a, (Boolean) b);
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof String) return 3;
        return 4;
    }
}
