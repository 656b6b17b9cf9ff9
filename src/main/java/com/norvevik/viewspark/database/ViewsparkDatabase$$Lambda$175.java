/*
 * Exposes ViewsparkDatabase.isListedSegmentPresent as a Guava Predicate over Optional values,
 * using one shared instance with no state.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;

final /* synthetic */ class ViewsparkDatabase$$Lambda$175 implements Predicate {
    private static final ViewsparkDatabase$$Lambda$175 instance = new ViewsparkDatabase$$Lambda$175();

    private ViewsparkDatabase$$Lambda$175() {
    }

    /**
     * Every caller receives the same instance, which works because it keeps no fields.
     */
    public static Predicate lambdaFactory$() {
        return instance;
    }

    @Override
    public boolean apply(Object obj) {
        // Returns the helper's boolean for an Optional argument.
        return ViewsparkDatabase.isListedSegmentPresent((Optional) obj);
    }
}
