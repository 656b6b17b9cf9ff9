package com.norvevik.viewspark.database;

import com.google.common.base.Function;
import com.google.common.base.Optional;

/**
 * Shared stateless Function that maps each Optional through unwrapAdminUser. Input that is not an Optional throws
 * ClassCastException.
 */
final class ViewsparkDatabase$$Lambda$128 implements Function {
    private static final ViewsparkDatabase$$Lambda$128 instance = new ViewsparkDatabase$$Lambda$128();

    private ViewsparkDatabase$$Lambda$128() {
    }

    public static Function lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return ViewsparkDatabase.unwrapAdminUser((Optional) obj);
    }
}
