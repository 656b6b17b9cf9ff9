package com.norvevik.viewspark.database;

import com.google.a.a.f;
import com.google.a.a.j;

/**
 * Shared stateless j that casts its input to f and returns b().
 */
final class ViewsparkDatabase$$Lambda$107 implements j {
    private static final ViewsparkDatabase$$Lambda$107 instance = new ViewsparkDatabase$$Lambda$107();

    private ViewsparkDatabase$$Lambda$107() {
    }

    public static j lambdaFactory$() {
        return instance;
    }

    @Override
    public boolean apply(Object obj) {
        return ((f) obj).b();
    }
}
