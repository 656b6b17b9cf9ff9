/*
 * Stand-in for the Firebase Realtime Database Android SDK (com.google.firebase.database), which no
 * registry here serves. The database tree is held in this process, as the real client holds it offline.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * The one database of the process. Besides the SDK's members it offers, for tests, the start and
 * the REST stand-in (all safe from any thread):
 * <ul>
 * <li>{@link #reset()}: empties the tree and drops every listener;</li>
 * <li>{@link #loadJson(String)} / {@link #loadJson(InputStream)}: replaces the tree with a JSON document;</li>
 * <li>{@link #read(String)}: the value at a path ("" for the whole tree) in plain JSON-compatible form;</li>
 * <li>writes go through {@code getInstance().getReference(path).setValue(..)/updateChildren(..)/removeValue()}.</li>
 * </ul>
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** What the client knows of itself under ".info": always connected, no clock offset to the server. */
    private static final Object INFO;

    static {
        TreeMap<String, Object> info = new TreeMap<>(Node.KEY_ORDER);
        info.put("connected", true);
        info.put("serverTimeOffset", 0L);
        INFO = info;
    }

    private final Object lock = new Object();
    private final List<Registration> registrations = new ArrayList<>();
    private Object root;
    private boolean persistenceEnabled;

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new String[0]);
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, Node.split(path));
    }

    /** The tree always lives in memory; the flag is only kept. */
    public void setPersistenceEnabled(boolean enabled) {
        persistenceEnabled = enabled;
    }

    public static void reset() {
        synchronized (INSTANCE.lock) {
            for (Registration r : INSTANCE.registrations) {
                r.active = false;
            }
            INSTANCE.registrations.clear();
            INSTANCE.root = null;
            INSTANCE.persistenceEnabled = false;
        }
    }

    public static void loadJson(String json) {
        INSTANCE.update(new String[0], Collections.singletonMap("", fromJson(new JsonParser().parse(json))));
    }

    public static void loadJson(InputStream in) {
        INSTANCE.update(new String[0], Collections.singletonMap("",
                fromJson(new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)))));
    }

    public static Object read(String path) {
        return Node.plain(INSTANCE.nodeAt(Node.split(path)));
    }

    private static Object fromJson(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) {
                m.put(c.getKey(), fromJson(c.getValue()));
            }
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement c : e.getAsJsonArray()) {
                l.add(fromJson(c));
            }
            return l;
        }
        if (e.getAsJsonPrimitive().isBoolean()) {
            return e.getAsBoolean();
        }
        if (e.getAsJsonPrimitive().isString()) {
            return e.getAsString();
        }
        String n = e.getAsString();
        return n.matches("-?[0-9]{1,18}") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
    }

    Object nodeAt(String[] path) {
        synchronized (lock) {
            return path.length > 0 && path[0].equals(".info") ? Node.get(INFO, path, 1) : Node.get(root, path, 0);
        }
    }

    /** Writes each value (Java form, null removes) at base + its relative path, as one change. */
    void update(String[] base, Map<String, ?> values) {
        synchronized (lock) {
            Object next = root;
            for (Map.Entry<String, ?> e : values.entrySet()) {
                next = Node.put(next, Node.concat(base, Node.split(e.getKey())), 0, CustomClassMapper.toTree(e.getValue()));
            }
            commit(next);
        }
    }

    /** Puts node (tree form) at path if the node there is still expected; true if it did. */
    boolean compareAndSet(String[] path, Object expected, Object node) {
        synchronized (lock) {
            if (nodeAt(path) != expected) {
                return false;
            }
            commit(Node.put(root, path, 0, node));
            return true;
        }
    }

    private void commit(Object next) {
        root = next;
        for (Registration r : new ArrayList<>(registrations)) {
            if (!r.once) {
                r.refresh();
            }
        }
    }

    void register(Query query, ValueEventListener value, ChildEventListener child, boolean once) {
        synchronized (lock) {
            Registration r = new Registration(query, value, child, once);
            registrations.add(r);
            r.start();
        }
    }

    void unregister(Object listener) {
        synchronized (lock) {
            for (Registration r : new ArrayList<>(registrations)) {
                if (r.value == listener || r.child == listener) {
                    r.active = false;
                    registrations.remove(r);
                }
            }
        }
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** One listener on one query: remembers the last result it was told of, to tell it only of changes. */
    private final class Registration {
        final Query query;
        final ValueEventListener value;
        final ChildEventListener child;
        final boolean once;
        volatile boolean active = true;
        Object node;
        Object result;

        Registration(Query query, ValueEventListener value, ChildEventListener child, boolean once) {
            this.query = query;
            this.value = value;
            this.child = child;
            this.once = once;
        }

        void start() {
            node = nodeAt(query.path);
            result = query.result(node);
            if (value != null) {
                deliverValue(result);
            } else {
                diff(null, result);
            }
        }

        void refresh() {
            Object now = nodeAt(query.path);
            if (now == node) {
                return;
            }
            node = now;
            Object old = result;
            result = query.result(now);
            if (value == null) {
                diff(old, result);
            } else if (!Objects.equals(old, result)) {
                deliverValue(result);
            }
        }

        private void deliverValue(Object res) {
            DataSnapshot snapshot = new DataSnapshot(query.getRef(), res);
            post(() -> {
                if (active) {
                    if (once) {
                        synchronized (lock) {
                            active = false;
                            registrations.remove(this);
                        }
                    }
                    value.onDataChange(snapshot);
                }
            });
        }

        private void diff(Object before, Object after) {
            Map<?, ?> o = before instanceof Map ? (Map<?, ?>) before : Collections.emptyMap();
            Map<?, ?> n = after instanceof Map ? (Map<?, ?>) after : Collections.emptyMap();
            DatabaseReference ref = query.getRef();
            for (Map.Entry<?, ?> e : o.entrySet()) {
                if (!n.containsKey(e.getKey())) {
                    DataSnapshot s = new DataSnapshot(ref.child((String) e.getKey()), e.getValue());
                    post(() -> {
                        if (active) {
                            child.onChildRemoved(s);
                        }
                    });
                }
            }
            String previous = null;
            for (Map.Entry<?, ?> e : n.entrySet()) {
                DataSnapshot s = new DataSnapshot(ref.child((String) e.getKey()), e.getValue());
                String prev = previous;
                boolean added = !o.containsKey(e.getKey());
                if (added || !Objects.equals(o.get(e.getKey()), e.getValue())) {
                    post(() -> {
                        if (active) {
                            if (added) {
                                child.onChildAdded(s, prev);
                            } else {
                                child.onChildChanged(s, prev);
                            }
                        }
                    });
                }
                previous = (String) e.getKey();
            }
        }
    }
}
