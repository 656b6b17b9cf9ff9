/*
 * Stateless RxJava Func1, kept as one shared instance, that casts each value to Single and returns
 * ViewsparkDatabase.flagsWithoutDonorObservable of it, and other types throw ClassCastException.
 */
package com.norvevik.viewspark.database;

import rx.Single;
import rx.functions.Func1;

final class ViewsparkDatabase$$Lambda$151 implements Func1 {
    private static final ViewsparkDatabase$$Lambda$151 instance;

    private ViewsparkDatabase$$Lambda$151() {
    }

    static {
        instance = new ViewsparkDatabase$$Lambda$151();
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ViewsparkDatabase.flagsWithoutDonorObservable((Single) obj);
    }
}
