package com.norvevik.viewspark.database;

import com.google.a.a.f;
import com.google.a.a.j;

/**
 * Holds no state; the one shared instance only reads b() from each element.
 */
final class ViewsparkDatabase$$Lambda$160 implements j {
    private static final ViewsparkDatabase$$Lambda$160 instance;

    private ViewsparkDatabase$$Lambda$160() {
    }

    static {
        instance = new ViewsparkDatabase$$Lambda$160();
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
