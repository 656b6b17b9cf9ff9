package com.norvevik.viewspark.database;

import com.google.common.base.Function;
import com.google.common.base.Optional;

/**
 * Shared stateless Function that casts its input to Optional and returns get().
 */
final class ViewsparkDatabase$$Lambda$117 implements Function {
    private static final ViewsparkDatabase$$Lambda$117 instance = new ViewsparkDatabase$$Lambda$117();

    private ViewsparkDatabase$$Lambda$117() {
    }

    public static Function lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return ((Optional) obj).get();
    }
}
