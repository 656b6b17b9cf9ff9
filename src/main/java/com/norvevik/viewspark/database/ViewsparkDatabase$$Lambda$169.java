package com.norvevik.viewspark.database;

import android.util.Pair;

import com.google.a.a.c_2;

/**
 * Holds no state, so one instance is shared.
 */
final /* synthetic */ class ViewsparkDatabase$$Lambda$169 implements c_2 {
    private static final ViewsparkDatabase$$Lambda$169 instance = new ViewsparkDatabase$$Lambda$169();

    private ViewsparkDatabase$$Lambda$169() {
    }

    public static c_2 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        // The argument is cast to android.util.Pair before the helper maps it.
        return ViewsparkDatabase._lambda$null$124((Pair) obj);
    }
}
