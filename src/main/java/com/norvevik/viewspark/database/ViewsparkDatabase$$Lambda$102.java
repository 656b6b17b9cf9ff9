package com.norvevik.viewspark.database;

import rx.functions.Func1;

/**
 * Shared stateless Func1 that forwards a Double to serverTimeFromOffset. Any other input type
 * throws ClassCastException.
 */
final class ViewsparkDatabase$$Lambda$102 implements Func1 {
    private static final ViewsparkDatabase$$Lambda$102 instance = new ViewsparkDatabase$$Lambda$102();

    private ViewsparkDatabase$$Lambda$102() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ViewsparkDatabase.serverTimeFromOffset((Double) obj);
    }
}
