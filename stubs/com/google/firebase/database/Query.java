/*
 * Stand-in for the Firebase Realtime Database Android SDK (com.google.firebase.database), which no
 * registry here serves. The database tree is held in this process, as the real client holds it offline.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A location with an optional ordering, range and limit. Results are computed over the tree with
 * Firebase's ordering (nulls, false, true, numbers, strings, objects; ties by key).
 */
public class Query {
    private static final String BY_KEY = "$key";
    private static final String BY_VALUE = "$value";

    final FirebaseDatabase db;
    final String[] path;
    private String orderBy;
    private boolean hasStart, hasEnd, limitFirst;
    private Object startValue, endValue;
    private int limit;

    Query(FirebaseDatabase db, String[] path) {
        this.db = db;
        this.path = path;
    }

    private Query copy() {
        Query q = new Query(db, path);
        q.orderBy = orderBy;
        q.hasStart = hasStart;
        q.hasEnd = hasEnd;
        q.limitFirst = limitFirst;
        q.startValue = startValue;
        q.endValue = endValue;
        q.limit = limit;
        return q;
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(db, path);
    }

    /** The whole tree is in memory, so every location is always synced. */
    public void keepSynced(boolean keepSynced) {
    }

    public Query orderByChild(String childPath) {
        Query q = copy();
        q.orderBy = childPath;
        return q;
    }

    public Query orderByKey() {
        return orderByChild(BY_KEY);
    }

    public Query orderByValue() {
        return orderByChild(BY_VALUE);
    }

    private Query start(Object value) {
        Query q = copy();
        q.hasStart = true;
        q.startValue = value;
        return q;
    }

    private Query end(Object value) {
        Query q = copy();
        q.hasEnd = true;
        q.endValue = value;
        return q;
    }

    public Query startAt(String value) { return start(value); }
    public Query startAt(double value) { return start(value); }
    public Query startAt(boolean value) { return start(value); }

    public Query endAt(String value) { return end(value); }
    public Query endAt(double value) { return end(value); }
    public Query endAt(boolean value) { return end(value); }

    /**
     * No limit check here: 0 or below leaves the result unlimited and a second limit replaces the
     * first, where the SDK throws IllegalArgumentException.
     */
    public Query limitToFirst(int limit) {
        Query q = copy();
        q.limit = limit;
        q.limitFirst = true;
        return q;
    }

    public Query limitToLast(int limit) {
        Query q = copy();
        q.limit = limit;
        q.limitFirst = false;
        return q;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.register(this, listener, null, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        db.register(this, listener, null, true);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        db.register(this, null, listener, false);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        db.unregister(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        db.unregister(listener);
    }

    /** This query's result over the node at its location: the node itself, or its children filtered and in query order. */
    Object result(Object node) {
        if (orderBy == null && !hasStart && !hasEnd && limit == 0) {
            return node;
        }
        if (!(node instanceof Map)) {
            return null;
        }
        List<Map.Entry<String, Object>> entries = new ArrayList<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
            @SuppressWarnings("unchecked")
            Map.Entry<String, Object> entry = (Map.Entry<String, Object>) e;
            if ((!hasStart || compare(entry, startValue) >= 0) && (!hasEnd || compare(entry, endValue) <= 0)) {
                entries.add(entry);
            }
        }
        entries.sort((a, b) -> {
            int c = byKey() ? 0 : Node.compareValues(sortValue(a), sortValue(b));
            return c != 0 ? c : Node.KEY_ORDER.compare(a.getKey(), b.getKey());
        });
        if (limit > 0 && entries.size() > limit) {
            entries = limitFirst ? entries.subList(0, limit) : entries.subList(entries.size() - limit, entries.size());
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : entries) {
            out.put(e.getKey(), e.getValue());
        }
        return out.isEmpty() ? null : out;
    }

    private boolean byKey() {
        // With no orderBy call, children are ranged and sorted by key here, while the SDK's
        // default order is by priority.
        return orderBy == null || BY_KEY.equals(orderBy);
    }

    private Object sortValue(Map.Entry<String, Object> e) {
        return BY_VALUE.equals(orderBy) ? e.getValue() : Node.get(e.getValue(), Node.split(orderBy), 0);
    }

    /** Compares a child with a range bound. */
    private int compare(Map.Entry<String, Object> e, Object bound) {
        // Under key order a non-string bound is turned into text here, so startAt(5) compares keys
        // with "5.0"; the SDK throws when a key-ordered query gets a non-string bound.
        return byKey() ? Node.KEY_ORDER.compare(e.getKey(), String.valueOf(bound)) : Node.compareValues(sortValue(e), bound);
    }
}
