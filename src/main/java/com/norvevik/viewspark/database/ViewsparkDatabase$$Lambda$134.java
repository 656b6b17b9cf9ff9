package com.norvevik.viewspark.database;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;

/**
 * Holds no state; the one shared instance only reads isPresent() from each element.
 */
final class ViewsparkDatabase$$Lambda$134 implements Predicate {
    private static final ViewsparkDatabase$$Lambda$134 instance;

    private ViewsparkDatabase$$Lambda$134() {
    }

    static {
        instance = new ViewsparkDatabase$$Lambda$134();
    }

    public static Predicate lambdaFactory$() {
        return instance;
    }

    @Override
    public boolean apply(Object obj) {
        // Non-Optional input throws ClassCastException, and a null element throws NullPointerException.
        return ((Optional) obj).isPresent();
    }
}
