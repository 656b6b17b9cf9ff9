package com.norvevik.viewspark.database;

import rx.functions.Func1;

/**
 * Shared Func1 that maps a Throwable through notCharityStaffOnError. Input that is not a
 * Throwable throws ClassCastException.
 */
final class ViewsparkDatabase$$Lambda$11 implements Func1 {
    private static final ViewsparkDatabase$$Lambda$11 instance = new ViewsparkDatabase$$Lambda$11();

    private ViewsparkDatabase$$Lambda$11() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ViewsparkDatabase.notCharityStaffOnError((Throwable) obj);
    }
}
