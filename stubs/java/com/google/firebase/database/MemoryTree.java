// Part of the stand-in for com.google.firebase:firebase-database (not a class of that library):
// the in-memory tree behind FirebaseDatabase, and the Jackson mapping between data classes and
// the plain values it stores.
package com.google.firebase.database;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.introspect.Annotated;
import com.fasterxml.jackson.databind.introspect.JacksonAnnotationIntrospector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MemoryTree {

    /** Reads @PropertyName as the property's stored name in both directions. */
    private static final class PropertyNameIntrospector extends JacksonAnnotationIntrospector {
        private static final long serialVersionUID = 1L;

        private static com.fasterxml.jackson.databind.PropertyName jacksonName(PropertyName name) {
            return com.fasterxml.jackson.databind.PropertyName.construct(name.value());
        }

        @Override
        public com.fasterxml.jackson.databind.PropertyName findNameForSerialization(Annotated a) {
            PropertyName name = a.getAnnotation(PropertyName.class);
            return name != null ? jacksonName(name) : super.findNameForSerialization(a);
        }

        @Override
        public com.fasterxml.jackson.databind.PropertyName findNameForDeserialization(Annotated a) {
            PropertyName name = a.getAnnotation(PropertyName.class);
            return name != null ? jacksonName(name) : super.findNameForDeserialization(a);
        }
    }

    static final ObjectMapper MAPPER = new ObjectMapper()
            .setAnnotationIntrospector(new PropertyNameIntrospector())
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);

    private static long lastPushTime;
    private static int pushCounter;

    private final Map<String, Object> root = new LinkedHashMap<>();

    static List<String> split(String path) {
        List<String> parts = new ArrayList<>();
        if (path != null) {
            for (String part : path.split("/")) {
                if (!part.isEmpty()) {
                    parts.add(part);
                }
            }
        }
        return parts;
    }

    /** 21 characters: "-", the time in hex, then a counter for keys made in the same ms. */
    static synchronized String newPushKey() {
        // Unlike the library's push keys, which are 20 characters with a random tail, these have
        // no random part. Their order rests on this clock and counter alone: if the clock goes
        // back, lastPushTime is reused and the counter is bumped.
        long now = System.currentTimeMillis();
        if (now <= lastPushTime) {
            now = lastPushTime;
            pushCounter++;
        } else {
            lastPushTime = now;
            pushCounter = 0;
        }
        return String.format(java.util.Locale.US, "-%012x%08x", now, pushCounter);
    }

    /** The value as maps, lists, strings, numbers and booleans; data classes via Jackson. */
    static Object toPlain(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            return value instanceof Float ? (Object) ((Float) value).doubleValue()
                    : value instanceof Integer || value instanceof Short || value instanceof Byte
                    ? (Object) ((Number) value).longValue() : value;
        }
        if (value instanceof Character || value instanceof Enum) {
            return value.toString();
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = toPlain(entry.getValue());
                if (child != null) {
                    map.put(String.valueOf(entry.getKey()), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                list.add(toPlain(item));
            }
            return list.isEmpty() ? null : list;
        }
        // Data classes go through Jackson with only the @PropertyName rule added, not through the
        // library's own class mapper. Other annotations of that library, such as @Exclude, have no
        // effect here.
        return toPlain(MAPPER.convertValue(value, LinkedHashMap.class));
    }

    /** A deep copy, so callers never share the stored maps and lists. */
    static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
            }
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(copy(item));
            }
            return list;
        }
        return value;
    }

    synchronized Object get(List<String> path) {
        Object node = root;
        for (String part : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(part);
        }
        if (node instanceof Map && ((Map<?, ?>) node).isEmpty()) {
            return null;
        }
        return copy(node);
    }

    /** Replaces the value at the path (null removes it and any parents left empty). */
    @SuppressWarnings("unchecked")
    synchronized void set(List<String> path, Object plainValue) {
        // A non-map value written at the root is dropped and leaves the tree empty, whereas the
        // library can hold a single leaf value at the root.
        if (path.isEmpty()) {
            root.clear();
            if (plainValue instanceof Map) {
                root.putAll((Map<String, Object>) plainValue);
            }
            return;
        }
        List<Map<String, Object>> parents = new ArrayList<>();
        Map<String, Object> node = root;
        for (int i = 0; i < path.size() - 1; i++) {
            parents.add(node);
            Object next = node.get(path.get(i));
            if (!(next instanceof Map)) {
                if (plainValue == null) {
                    return;
                }
                next = new LinkedHashMap<String, Object>();
                node.put(path.get(i), next);
            }
            node = (Map<String, Object>) next;
        }
        String last = path.get(path.size() - 1);
        if (plainValue != null) {
            node.put(last, plainValue);
            return;
        }
        node.remove(last);
        for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
            parents.get(i).remove(path.get(i));
            node = parents.get(i);
        }
    }
}
