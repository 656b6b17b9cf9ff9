package com.norvevik.viewspark.database;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;

/**
 * Holds no state, so one instance is shared.
 */
final /* synthetic */ class ViewsparkDatabase$$Lambda$181 implements Predicate {
    private static final ViewsparkDatabase$$Lambda$181 instance = new ViewsparkDatabase$$Lambda$181();

    private ViewsparkDatabase$$Lambda$181() {
    }

    public static Predicate lambdaFactory$() {
        return instance;
    }

    @Override
    public boolean apply(Object obj) {
        // The argument must be an Optional, and the result is the helper's boolean.
        return ViewsparkDatabase.isProjectPresent((Optional) obj);
    }
}
