/*
 * Stateless RxJava Func0, kept as one shared instance, that calls
 * ViewsparkDatabase.newFlagsWithoutDonorCollector afresh on every call instead of storing and
 * reusing a result.
 */
package com.norvevik.viewspark.database;

import rx.functions.Func0;

final class ViewsparkDatabase$$Lambda$148 implements Func0 {
    private static final ViewsparkDatabase$$Lambda$148 instance;

    private ViewsparkDatabase$$Lambda$148() {
    }

    static {
        instance = new ViewsparkDatabase$$Lambda$148();
    }

    public static Func0 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call() {
        return ViewsparkDatabase.newFlagsWithoutDonorCollector();
    }
}
