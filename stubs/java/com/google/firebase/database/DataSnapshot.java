// Stand-in for com.google.firebase:firebase-database (DataSnapshot), which no registry here
// serves. Written from this app's calls only: a copy of the plain data at one location of the
// in-memory database, read into data classes with Jackson (honouring @PropertyName).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /** True if any data is stored at this location. */
    public boolean exists() {
        return value != null;
    }

    /** One snapshot per child, in stored (or query) order; none for a leaf value. */
    public Iterable<DataSnapshot> getChildren() {
        if (!(value instanceof Map)) {
            return Collections.emptyList();
        }
        List<DataSnapshot> children = new ArrayList<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            children.add(new DataSnapshot(String.valueOf(entry.getKey()),
                    MemoryTree.copy(entry.getValue())));
        }
        return children;
    }

    /**
     * The data here as an instance of the class, or null if nothing is stored. Unknown keys are
     * skipped; data that cannot be read into the class throws IllegalStateException.
     */
    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        if (valueType.isInstance(value)) {
            return valueType.cast(MemoryTree.copy(value));
        }
        try {
            return MemoryTree.MAPPER.convertValue(value, valueType);
        } catch (IllegalArgumentException e) {
            throw new IllegalStateException("Failed to convert value at " + key + " to "
                    + valueType.getName(), e);
        }
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
