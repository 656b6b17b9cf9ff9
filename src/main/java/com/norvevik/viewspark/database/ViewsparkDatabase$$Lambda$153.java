package com.norvevik.viewspark.database;

import android.util.Pair;

import com.google.a.a.j;

/**
 * Holds no state; one shared instance serves every filter.
 */
final class ViewsparkDatabase$$Lambda$153 implements j {
    private static final ViewsparkDatabase$$Lambda$153 instance;

    private ViewsparkDatabase$$Lambda$153() {
    }

    static {
        instance = new ViewsparkDatabase$$Lambda$153();
    }

    public static j lambdaFactory$() {
        return instance;
    }

    @Override
    public boolean apply(Object obj) {
        // Pair is raw here, so the types of its two members are not checked at this point.
        return ViewsparkDatabase._lambda$null$137((Pair) obj);
    }
}
