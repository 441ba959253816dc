package clinicserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Small helpers over the JSON-like tree the store and the handlers work on: java.util maps
 * (LinkedHashMap), lists (ArrayList), String, Number, Boolean and null, nothing else. Keeping to
 * JDK types lets a test in another class loader (Robolectric's sandbox) read the same store.
 */
public final class M {
    private M() {
    }

    /** Builds an ordered map from key/value pairs: M.of("a", 1, "b", "x"). */
    public static Map<String, Object> of(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return m;
    }

    /** Value of key, or, when absent, of the first key equal to it ignoring case. */
    public static Object get(Map<String, Object> m, String key) {
        if (m == null) {
            return null;
        }
        if (m.containsKey(key)) {
            return m.get(key);
        }
        for (Map.Entry<String, Object> e : m.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key)) {
                return e.getValue();
            }
        }
        return null;
    }

    /** The value as text (numbers and booleans too), or null when absent or JSON null. */
    public static String str(Map<String, Object> m, String key) {
        Object v = get(m, key);
        if (v == null) {
            return null;
        }
        if (v instanceof Collection || v instanceof Map) {
            return null;
        }
        return String.valueOf(v);
    }

    /** The value as trimmed text, "" when absent. */
    public static String text(Map<String, Object> m, String key) {
        String s = str(m, key);
        return s == null ? "" : s.trim();
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean bool(Map<String, Object> m, String key) {
        Object v = get(m, key);
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        String s = v == null ? "" : String.valueOf(v).trim();
        return s.equalsIgnoreCase("true") || s.equalsIgnoreCase("Y") || s.equals("1");
    }

    public static long num(Map<String, Object> m, String key, long dflt) {
        String s = str(m, key);
        if (s == null) {
            return dflt;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> map(Map<String, Object> m, String key) {
        Object v = get(m, key);
        return v instanceof Map ? (Map<String, Object>) v : null;
    }

    /** The list under key; a single value is returned as a one-element list, absent as empty. */
    @SuppressWarnings("unchecked")
    public static List<Object> list(Map<String, Object> m, String key) {
        Object v = get(m, key);
        if (v == null) {
            return new ArrayList<>();
        }
        if (v instanceof List) {
            return (List<Object>) v;
        }
        List<Object> one = new ArrayList<>();
        one.add(v);
        return one;
    }

    /** The list under key as maps (elements that are not maps are skipped). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> maps(Map<String, Object> m, String key) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : list(m, key)) {
            if (o instanceof Map) {
                out.add((Map<String, Object>) o);
            }
        }
        return out;
    }

    /** A copy holding only the given keys that are present in source, in the given order. */
    public static Map<String, Object> pick(Map<String, Object> source, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : keys) {
            if (source.containsKey(k)) {
                out.put(k, copy(source.get(k)));
            }
        }
        return out;
    }

    /** Deep copy of a JSON-like value. */
    @SuppressWarnings("unchecked")
    public static Object copy(Object v) {
        if (v instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                out.put(e.getKey(), copy(e.getValue()));
            }
            return out;
        }
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<Object>) v) {
                out.add(copy(o));
            }
            return out;
        }
        return v;
    }

    /** "Y" or "N". */
    public static String yn(boolean b) {
        return b ? "Y" : "N";
    }

    public static boolean eq(String a, String b) {
        return a != null && b != null && a.trim().equalsIgnoreCase(b.trim());
    }
}
