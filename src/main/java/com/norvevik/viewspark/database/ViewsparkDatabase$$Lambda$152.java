/*
 * Stateless RxJava Func1, kept as one shared instance, that casts each value to ArrayList and
 * returns ViewsparkDatabase.flagsWithoutDonorByName of it, and other types throw
 * ClassCastException.
 */
package com.norvevik.viewspark.database;

import java.util.ArrayList;

import rx.functions.Func1;

final class ViewsparkDatabase$$Lambda$152 implements Func1 {
    private static final ViewsparkDatabase$$Lambda$152 instance;

    private ViewsparkDatabase$$Lambda$152() {
    }

    static {
        instance = new ViewsparkDatabase$$Lambda$152();
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ViewsparkDatabase.flagsWithoutDonorByName((ArrayList) obj);
    }
}
