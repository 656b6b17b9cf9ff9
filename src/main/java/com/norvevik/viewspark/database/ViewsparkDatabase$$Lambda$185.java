package com.norvevik.viewspark.database;

import com.google.a.a.f;
import com.google.a.a.j;

/**
 * Holds no state, so one instance is shared.
 */
final /* synthetic */ class ViewsparkDatabase$$Lambda$185 implements j {
    private static final ViewsparkDatabase$$Lambda$185 instance = new ViewsparkDatabase$$Lambda$185();

    private ViewsparkDatabase$$Lambda$185() {
    }

    public static j lambdaFactory$() {
        return instance;
    }

    @Override
    public boolean apply(Object obj) {
        // The argument must be an f.
        return ViewsparkDatabase._lambda$null$88((f) obj);
    }
}
