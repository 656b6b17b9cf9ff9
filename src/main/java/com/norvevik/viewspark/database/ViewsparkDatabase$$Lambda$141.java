/*
 * Stateless Guava Function, kept as one shared instance, that maps each DataSnapshot to its key by
 * calling getKey directly, and a null element throws NullPointerException.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Function;
import com.google.firebase.database.DataSnapshot;

final class ViewsparkDatabase$$Lambda$141 implements Function {
    private static final ViewsparkDatabase$$Lambda$141 instance;

    private ViewsparkDatabase$$Lambda$141() {
    }

    static {
        instance = new ViewsparkDatabase$$Lambda$141();
    }

    public static Function lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return ((DataSnapshot) obj).getKey();
    }
}
