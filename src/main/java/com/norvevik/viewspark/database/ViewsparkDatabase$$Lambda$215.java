package com.norvevik.viewspark.database;

import com.google.a.a.c_2;

/**
 * Stateless, shared instance. It casts to ViewsparkDatabase.TimestampItem and returns the target's
 * result unchanged.
 */
final class ViewsparkDatabase$$Lambda$215 implements c_2 {
    private static final ViewsparkDatabase$$Lambda$215 instance;

    static {
        instance = new ViewsparkDatabase$$Lambda$215();
    }

    private ViewsparkDatabase$$Lambda$215() {}

    public static c_2 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return ViewsparkDatabase._lambda$null$55((ViewsparkDatabase.TimestampItem) obj);
    }
}
