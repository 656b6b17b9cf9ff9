package com.norvevik.viewspark.database;

import com.google.a.a.f;
import com.google.a.a.j;

/**
 * Shared stateless j that tests each f through _lambda$null$184. Input that is not an f throws
 * ClassCastException.
 */
final class ViewsparkDatabase$$Lambda$124 implements j {
    private static final ViewsparkDatabase$$Lambda$124 instance = new ViewsparkDatabase$$Lambda$124();

    private ViewsparkDatabase$$Lambda$124() {
    }

    public static j lambdaFactory$() {
        return instance;
    }

    @Override
    public boolean apply(Object obj) {
        return ViewsparkDatabase._lambda$null$184((f) obj);
    }
}
