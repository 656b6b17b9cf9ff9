/*
 * Stateless RxJava Func1, kept as one shared instance, that casts each value to a Guava Optional
 * and returns ViewsparkDatabase.lastLoginUpdated of it, and a non-Optional input throws
 * ClassCastException.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Optional;

import rx.functions.Func1;

final class ViewsparkDatabase$$Lambda$14 implements Func1 {
    private static final ViewsparkDatabase$$Lambda$14 instance;

    private ViewsparkDatabase$$Lambda$14() {
    }

    static {
        instance = new ViewsparkDatabase$$Lambda$14();
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object arg0) {
        return ViewsparkDatabase.lastLoginUpdated((Optional) arg0);
    }
}
