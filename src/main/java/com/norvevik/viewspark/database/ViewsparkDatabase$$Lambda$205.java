package com.norvevik.viewspark.database;

import com.google.a.a.f;
import com.google.a.a.j;

/**
 * Stateless predicate with one shared instance; the boolean is returned unchanged from the target.
 */
final class ViewsparkDatabase$$Lambda$205 implements j {
    private static final ViewsparkDatabase$$Lambda$205 instance;

    static {
        instance = new ViewsparkDatabase$$Lambda$205();
    }

    private ViewsparkDatabase$$Lambda$205() {}

    public static j lambdaFactory$() {
        return instance;
    }

    @Override
    public boolean apply(Object obj) {
        return ViewsparkDatabase._lambda$null$66((f) obj);
    }
}
