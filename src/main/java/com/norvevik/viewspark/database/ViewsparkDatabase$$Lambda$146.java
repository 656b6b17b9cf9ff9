package com.norvevik.viewspark.database;

import com.google.a.a.c_2;
import com.google.a.a.f;

/**
 * Holds no state; the one shared instance only reads c() from each element.
 */
final class ViewsparkDatabase$$Lambda$146 implements c_2 {
    private static final ViewsparkDatabase$$Lambda$146 instance;

    private ViewsparkDatabase$$Lambda$146() {
    }

    static {
        instance = new ViewsparkDatabase$$Lambda$146();
    }

    public static c_2 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        // Non-f input throws ClassCastException, and a null element throws NullPointerException.
        return ((f) obj).c();
    }
}
