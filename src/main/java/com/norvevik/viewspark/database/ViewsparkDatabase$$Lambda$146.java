package com.norvevik.viewspark.database;

import com.google.common.base.Function;
import com.google.common.base.Optional;

/**
 * Holds no state; the one shared instance only reads get() from each element.
 */
final class ViewsparkDatabase$$Lambda$146 implements Function {
    private static final ViewsparkDatabase$$Lambda$146 instance;

    private ViewsparkDatabase$$Lambda$146() {
    }

    static {
        instance = new ViewsparkDatabase$$Lambda$146();
    }

    public static Function lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        // Non-Optional input throws ClassCastException, and a null element throws NullPointerException.
        return ((Optional) obj).get();
    }
}
