/*
 * Stateless RxJava Func1, kept as one shared instance, that casts each value to
 * ViewsparkDatabase.Collector and returns flagsWithoutDonorPairs of it, and other types throw
 * ClassCastException.
 */
package com.norvevik.viewspark.database;

import rx.functions.Func1;

final class ViewsparkDatabase$$Lambda$150 implements Func1 {
    private static final ViewsparkDatabase$$Lambda$150 instance;

    private ViewsparkDatabase$$Lambda$150() {
    }

    static {
        instance = new ViewsparkDatabase$$Lambda$150();
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ViewsparkDatabase.flagsWithoutDonorPairs((ViewsparkDatabase.Collector) obj);
    }
}
