package com.norvevik.viewspark.database;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;

/**
 * Shared stateless Predicate that tests each Optional through isAdminUserPresent. Input that is not an Optional throws
 * ClassCastException.
 */
final class ViewsparkDatabase$$Lambda$127 implements Predicate {
    private static final ViewsparkDatabase$$Lambda$127 instance = new ViewsparkDatabase$$Lambda$127();

    private ViewsparkDatabase$$Lambda$127() {
    }

    public static Predicate lambdaFactory$() {
        return instance;
    }

    @Override
    public boolean apply(Object obj) {
        return ViewsparkDatabase.isAdminUserPresent((Optional) obj);
    }
}
