package com.norvevik.viewspark.database;

import android.util.Pair;

import com.google.a.a.c_2;

/**
 * Holds no state; one shared instance serves every mapping.
 */
final class ViewsparkDatabase$$Lambda$154 implements c_2 {
    private static final ViewsparkDatabase$$Lambda$154 instance;

    private ViewsparkDatabase$$Lambda$154() {
    }

    static {
        instance = new ViewsparkDatabase$$Lambda$154();
    }

    public static c_2 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        // Pair is raw here, so the types of its two members are not checked at this point.
        return ViewsparkDatabase._lambda$null$138((Pair) obj);
    }
}
