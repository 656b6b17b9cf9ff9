/*
 * Tests an Optional with ViewsparkDatabase.isCommentPresent and exposes that check as a Guava
 * Predicate through one shared instance.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;

final /* synthetic */ class ViewsparkDatabase$$Lambda$185 implements Predicate {
    private static final ViewsparkDatabase$$Lambda$185 instance = new ViewsparkDatabase$$Lambda$185();

    private ViewsparkDatabase$$Lambda$185() {
    }

    /**
     * All callers share this one instance, which has no fields.
     */
    public static Predicate lambdaFactory$() {
        return instance;
    }

    @Override
    public boolean apply(Object obj) {
        // The argument must be an Optional.
        return ViewsparkDatabase.isCommentPresent((Optional) obj);
    }
}
