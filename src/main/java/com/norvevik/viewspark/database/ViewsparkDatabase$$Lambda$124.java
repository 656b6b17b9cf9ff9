package com.norvevik.viewspark.database;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;

/**
 * Shared stateless Predicate that tests each Optional through isIdentifiablePresent. Input that is not an Optional throws
 * ClassCastException.
 */
final class ViewsparkDatabase$$Lambda$124 implements Predicate {
    private static final ViewsparkDatabase$$Lambda$124 instance = new ViewsparkDatabase$$Lambda$124();

    private ViewsparkDatabase$$Lambda$124() {
    }

    public static Predicate lambdaFactory$() {
        return instance;
    }

    @Override
    public boolean apply(Object obj) {
        return ViewsparkDatabase.isIdentifiablePresent((Optional) obj);
    }
}
