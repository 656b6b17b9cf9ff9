package com.norvevik.viewspark.database;

import com.google.common.base.Function;
import com.google.common.base.Optional;

/**
 * Stateless, shared instance; casts the input to Optional and returns the target's result unchanged.
 */
final class ViewsparkDatabase$$Lambda$206 implements Function {
    private static final ViewsparkDatabase$$Lambda$206 instance;

    static {
        instance = new ViewsparkDatabase$$Lambda$206();
    }

    private ViewsparkDatabase$$Lambda$206() {}

    public static Function lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return ViewsparkDatabase.unwrapPendingPost((Optional) obj);
    }
}
