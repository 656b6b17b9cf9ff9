/*
 * Passes an Optional to ViewsparkDatabase.unwrapComment and returns its result through Guava's
 * Function.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Function;
import com.google.common.base.Optional;

final /* synthetic */ class ViewsparkDatabase$$Lambda$186 implements Function {
    private static final ViewsparkDatabase$$Lambda$186 instance = new ViewsparkDatabase$$Lambda$186();

    private ViewsparkDatabase$$Lambda$186() {
    }

    /**
     * Returns the one static instance, since nothing is captured.
     */
    public static Function lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        // The argument must be an Optional.
        return ViewsparkDatabase.unwrapComment((Optional) obj);
    }
}
