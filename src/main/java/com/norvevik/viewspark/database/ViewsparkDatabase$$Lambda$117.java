package com.norvevik.viewspark.database;

import com.google.a.a.c_2;
import com.google.a.a.f;

/**
 * Shared stateless c_2 that casts its input to f and returns c().
 */
final class ViewsparkDatabase$$Lambda$117 implements c_2 {
    private static final ViewsparkDatabase$$Lambda$117 instance = new ViewsparkDatabase$$Lambda$117();

    private ViewsparkDatabase$$Lambda$117() {
    }

    public static c_2 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return ((f) obj).c();
    }
}
