package com.norvevik.viewspark.database;

import com.google.a.a.c_2;
import com.google.a.a.f;

/**
 * One shared instance serves every caller. apply casts its argument to f, so any other type throws
 * ClassCastException.
 */
final /* synthetic */ class ViewsparkDatabase$$Lambda$161 implements c_2 {
    private static final ViewsparkDatabase$$Lambda$161 instance = new ViewsparkDatabase$$Lambda$161();

    private ViewsparkDatabase$$Lambda$161() {
    }

    public static c_2 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return ((f) obj).c();
    }
}
