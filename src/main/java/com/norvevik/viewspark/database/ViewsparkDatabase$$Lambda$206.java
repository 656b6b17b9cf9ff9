package com.norvevik.viewspark.database;

import com.google.a.a.c_2;
import com.google.a.a.f;

/**
 * Stateless, shared instance; casts the input to f and returns the target's result unchanged.
 */
final class ViewsparkDatabase$$Lambda$206 implements c_2 {
    private static final ViewsparkDatabase$$Lambda$206 instance;

    static {
        instance = new ViewsparkDatabase$$Lambda$206();
    }

    private ViewsparkDatabase$$Lambda$206() {}

    public static c_2 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return ViewsparkDatabase._lambda$null$67((f) obj);
    }
}
