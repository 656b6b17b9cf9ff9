/*
 * A Guava Predicate that answers with ViewsparkDatabase.isPendingPostPresent for each Optional it
 * is given. Its one instance is built when the class loads and is shared.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;

final class ViewsparkDatabase$$Lambda$205 implements Predicate {
    private static final ViewsparkDatabase$$Lambda$205 instance;

    static {
        instance = new ViewsparkDatabase$$Lambda$205();
    }

    private ViewsparkDatabase$$Lambda$205() {}

    public static Predicate lambdaFactory$() {
        return instance;
    }

    @Override
    public boolean apply(Object obj) {
        // The target's boolean is returned as is, and an input that is not an Optional throws
        // ClassCastException.
        return ViewsparkDatabase.isPendingPostPresent((Optional) obj);
    }
}
