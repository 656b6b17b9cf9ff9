package com.norvevik.viewspark.database;

import com.google.a.a.f;
import com.google.a.a.j;

/**
 * Holds no state; the one shared instance only reads b() from each element.
 */
final class ViewsparkDatabase$$Lambda$134 implements j {
    private static final ViewsparkDatabase$$Lambda$134 instance;

    private ViewsparkDatabase$$Lambda$134() {
    }

    static {
        instance = new ViewsparkDatabase$$Lambda$134();
    }

    public static j lambdaFactory$() {
        return instance;
    }

    @Override
    public boolean apply(Object obj) {
        // Non-f input throws ClassCastException, and a null element throws NullPointerException.
        return ((f) obj).b();
    }
}
