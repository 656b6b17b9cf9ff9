/*
 * Stand-in for the Firebase Realtime Database Android SDK (com.google.firebase.database), which no
 * registry here serves. The database tree is held in this process, as the real client holds it offline.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Random;

/**
 * A location in the tree. Writes are applied at once, under the database's lock, from any thread;
 * the returned tasks are complete and listeners hear of the change on the main looper.
 */
public class DatabaseReference extends Query {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final Random RANDOM = new Random();
    private static final int[] lastRandom = new int[12];
    private static long lastPushTime;

    DatabaseReference(FirebaseDatabase db, String[] path) {
        super(db, path);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(db, Node.concat(path, Node.split(pathString)));
    }

    /** A child with a new unique key: 8 characters of time, then 12 random ones, so keys sort by creation. */
    public DatabaseReference push() {
        return child(nextPushId());
    }

    private static synchronized String nextPushId() {
        long now = System.currentTimeMillis();
        boolean sameTime = now == lastPushTime;
        lastPushTime = now;
        char[] id = new char[20];
        for (int i = 7; i >= 0; i--) {
            id[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        if (!sameTime) {
            for (int i = 0; i < 12; i++) {
                lastRandom[i] = RANDOM.nextInt(64);
            }
        } else {
            int i = 11;
            for (; i >= 0 && lastRandom[i] == 63; i--) {
                lastRandom[i] = 0;
            }
            lastRandom[Math.max(i, 0)]++;
        }
        for (int i = 0; i < 12; i++) {
            id[8 + i] = PUSH_CHARS.charAt(lastRandom[i]);
        }
        return new String(id);
    }

    public String getKey() {
        return path.length == 0 ? null : path[path.length - 1];
    }

    public DatabaseReference getParent() {
        return path.length == 0 ? null : new DatabaseReference(db, Arrays.copyOf(path, path.length - 1));
    }

    public DatabaseReference getRoot() {
        return new DatabaseReference(db, new String[0]);
    }

    /** Writes value (plain value, map, list or bean; null removes) here. */
    public Task<Void> setValue(Object value) {
        db.update(path, Collections.singletonMap("", value));
        return Tasks.forResult(null);
    }

    /** Writes each value at its key, which may be a path ("a/b/c") relative to here, in one step. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        db.update(path, update);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    /**
     * Runs doTransaction on the current value and commits its success result if the value is still
     * the same, else runs it again (at most 25 times); onComplete follows on the main looper.
     */
    public void runTransaction(Transaction.Handler handler) {
        DatabaseError error = DatabaseError.fromCode(DatabaseError.MAX_RETRIES);
        boolean committed = false;
        for (int attempt = 0; attempt < 25; attempt++) {
            Object before = db.nodeAt(path);
            Transaction.Result result;
            try {
                result = handler.doTransaction(new MutableData(new Object[]{before}, new String[0]));
            } catch (Throwable t) {
                error = DatabaseError.fromException(t);
                break;
            }
            if (result == null || !result.isSuccess()) {
                error = null;
                break;
            }
            if (db.compareAndSet(path, before, result.node)) {
                error = null;
                committed = true;
                break;
            }
        }
        DatabaseError finalError = error;
        boolean finalCommitted = committed;
        DataSnapshot snapshot = new DataSnapshot(this, db.nodeAt(path));
        FirebaseDatabase.post(() -> handler.onComplete(finalError, finalCommitted, snapshot));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DatabaseReference && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return "/" + String.join("/", path);
    }
}
