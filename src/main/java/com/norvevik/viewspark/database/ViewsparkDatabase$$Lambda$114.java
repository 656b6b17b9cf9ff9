/*
 * Shared stateless Func1 that turns each Single into an Observable through toObservable; any other
 * input throws ClassCastException at the cast.
 */
package com.norvevik.viewspark.database;

import rx.Single;
import rx.functions.Func1;

final class ViewsparkDatabase$$Lambda$114 implements Func1 {
    private static final ViewsparkDatabase$$Lambda$114 instance = new ViewsparkDatabase$$Lambda$114();

    private ViewsparkDatabase$$Lambda$114() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ((Single) obj).toObservable();
    }
}
