package com.norvevik.viewspark.database;

import com.google.a.a.c_2;
import com.google.a.a.f;

/**
 * Holds no state, so one instance is shared.
 */
final /* synthetic */ class ViewsparkDatabase$$Lambda$182 implements c_2 {
    private static final ViewsparkDatabase$$Lambda$182 instance = new ViewsparkDatabase$$Lambda$182();

    private ViewsparkDatabase$$Lambda$182() {
    }

    public static c_2 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        // The argument must be an f.
        return ViewsparkDatabase._lambda$null$103((f) obj);
    }
}
