package com.norvevik.viewspark.database;

import com.google.a.a.f;
import com.google.a.a.j;

/**
 * Holds no state, so one instance is shared.
 */
final /* synthetic */ class ViewsparkDatabase$$Lambda$181 implements j {
    private static final ViewsparkDatabase$$Lambda$181 instance = new ViewsparkDatabase$$Lambda$181();

    private ViewsparkDatabase$$Lambda$181() {
    }

    public static j lambdaFactory$() {
        return instance;
    }

    @Override
    public boolean apply(Object obj) {
        // The argument must be an f, and the result is the helper's boolean.
        return ViewsparkDatabase._lambda$null$102((f) obj);
    }
}
