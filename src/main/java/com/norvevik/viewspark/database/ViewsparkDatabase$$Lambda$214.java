package com.norvevik.viewspark.database;

import com.google.a.a.j;

/**
 * Stateless predicate, shared instance; input must be a ViewsparkDatabase.TimestampItem or null.
 */
final class ViewsparkDatabase$$Lambda$214 implements j {
    private static final ViewsparkDatabase$$Lambda$214 instance;

    static {
        instance = new ViewsparkDatabase$$Lambda$214();
    }

    private ViewsparkDatabase$$Lambda$214() {}

    public static j lambdaFactory$() {
        return instance;
    }

    @Override
    public boolean apply(Object obj) {
        return ViewsparkDatabase._lambda$null$54((ViewsparkDatabase.TimestampItem) obj);
    }
}
