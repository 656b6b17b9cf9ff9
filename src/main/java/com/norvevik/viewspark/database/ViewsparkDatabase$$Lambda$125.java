package com.norvevik.viewspark.database;

import com.google.common.base.Function;
import com.google.common.base.Optional;

/**
 * Shared stateless Function that maps each Optional through unwrapIdentifiable. Input that is not an Optional throws
 * ClassCastException.
 */
final class ViewsparkDatabase$$Lambda$125 implements Function {
    private static final ViewsparkDatabase$$Lambda$125 instance = new ViewsparkDatabase$$Lambda$125();

    private ViewsparkDatabase$$Lambda$125() {
    }

    public static Function lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return ViewsparkDatabase.unwrapIdentifiable((Optional) obj);
    }
}
