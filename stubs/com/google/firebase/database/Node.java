/*
 * Stand-in for the Firebase Realtime Database Android SDK (com.google.firebase.database), which no
 * registry here serves. The database tree is held in this process, as the real client holds it offline.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * The tree: null, a leaf (String, Long, Double, Boolean) or a TreeMap of children in Firebase key
 * order. A map stored in the tree is never changed again: writes copy the maps on their path, so
 * snapshots share the tree safely and an unchanged subtree keeps its identity.
 */
final class Node {
    private Node() {
    }

    /** Firebase key order: keys that are 32-bit integers first, numerically, then the others as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = intKey(a), ib = intKey(b);
        if (ia != null && ib != null) {
            return ia.compareTo(ib);
        }
        if (ia != null || ib != null) {
            return ia != null ? -1 : 1;
        }
        return a.compareTo(b);
    };

    static Integer intKey(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})")) {
            return null;
        }
        long v = Long.parseLong(key);
        return v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE ? (int) v : null;
    }

    static String[] split(String path) {
        if (path == null) {
            return new String[0];
        }
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        return out.toArray(new String[0]);
    }

    static String[] concat(String[] a, String[] b) {
        String[] r = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    static Object get(Object node, String[] path, int from) {
        for (int i = from; i < path.length && node != null; i++) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(path[i]) : null;
        }
        return node;
    }

    /** Returns a new tree equal to node with value (already in tree form, null removes) at path[from..]. */
    @SuppressWarnings("unchecked")
    static Object put(Object node, String[] path, int from, Object value) {
        if (from == path.length) {
            return value;
        }
        TreeMap<String, Object> m = node instanceof SortedMap
                ? new TreeMap<>((SortedMap<String, Object>) node) : new TreeMap<>(KEY_ORDER);
        if (node instanceof Map && !(node instanceof SortedMap)) {
            m.putAll((Map<String, Object>) node);
        }
        Object child = put(m.get(path[from]), path, from + 1, value);
        if (child == null) {
            m.remove(path[from]);
        } else {
            m.put(path[from], child);
        }
        return m.isEmpty() ? null : m;
    }

    /** Firebase value order: null, false, true, numbers, strings, objects. */
    static int compareValues(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) {
            return Integer.compare(ra, rb);
        }
        if (ra == 3) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ra == 4 ? ((String) a).compareTo((String) b) : 0;
    }

    private static int rank(Object v) {
        if (v == null) {
            return 0;
        }
        if (v instanceof Boolean) {
            return (Boolean) v ? 2 : 1;
        }
        return v instanceof Number ? 3 : v instanceof String ? 4 : 5;
    }

    /** Plain Java form, as DataSnapshot.getValue() returns it: HashMap, ArrayList for array-like maps, leaves. */
    static Object plain(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<?, ?> m = (Map<?, ?>) node;
        int max = arrayMax(m);
        if (max >= 0) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= max; i++) {
                list.add(plain(m.get(String.valueOf(i))));
            }
            return list;
        }
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<?, ?> e : m.entrySet()) {
            out.put((String) e.getKey(), plain(e.getValue()));
        }
        return out;
    }

    /** The largest index if every key is a non-negative integer and more than half the slots are filled, else -1. */
    static int arrayMax(Map<?, ?> m) {
        int max = -1;
        for (Object k : m.keySet()) {
            Integer i = intKey((String) k);
            if (i == null || i < 0) {
                return -1;
            }
            max = Math.max(max, i);
        }
        return max < 2 * m.size() ? max : -1;
    }
}
