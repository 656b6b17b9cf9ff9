package com.norvevik.viewspark.database;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;

/**
 * Shared stateless Predicate that casts its input to Optional and returns isPresent().
 */
final class ViewsparkDatabase$$Lambda$107 implements Predicate {
    private static final ViewsparkDatabase$$Lambda$107 instance = new ViewsparkDatabase$$Lambda$107();

    private ViewsparkDatabase$$Lambda$107() {
    }

    public static Predicate lambdaFactory$() {
        return instance;
    }

    @Override
    public boolean apply(Object obj) {
        return ((Optional) obj).isPresent();
    }
}
