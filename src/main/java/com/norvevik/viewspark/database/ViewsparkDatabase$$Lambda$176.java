/*
 * Maps an Optional to the value of ViewsparkDatabase.presentListedSegment as a Guava Function,
 * through one shared instance.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Function;
import com.google.common.base.Optional;

final /* synthetic */ class ViewsparkDatabase$$Lambda$176 implements Function {
    private static final ViewsparkDatabase$$Lambda$176 instance = new ViewsparkDatabase$$Lambda$176();

    private ViewsparkDatabase$$Lambda$176() {
    }

    /**
     * Returns the one static instance, which has no fields that callers could change for one
     * another.
     */
    public static Function lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        // The argument must be an Optional, or the cast throws.
        return ViewsparkDatabase.presentListedSegment((Optional) obj);
    }
}
