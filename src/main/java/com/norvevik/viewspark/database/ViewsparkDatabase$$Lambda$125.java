package com.norvevik.viewspark.database;

import com.google.a.a.c_2;
import com.google.a.a.f;

/**
 * Shared stateless c_2 that maps each f through _lambda$null$185. Input that is not an f throws
 * ClassCastException.
 */
final class ViewsparkDatabase$$Lambda$125 implements c_2 {
    private static final ViewsparkDatabase$$Lambda$125 instance = new ViewsparkDatabase$$Lambda$125();

    private ViewsparkDatabase$$Lambda$125() {
    }

    public static c_2 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return ViewsparkDatabase._lambda$null$185((f) obj);
    }
}
