/*
 * A shared, stateless Func1 that converts each DataSnapshot with
 * ViewsparkDatabase.observedPublishedPostFrom and returns that result unchanged.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;

import rx.functions.Func1;

final class ViewsparkDatabase$$Lambda$20 implements Func1 {
    private static final ViewsparkDatabase$$Lambda$20 instance;

    static {
        instance = new ViewsparkDatabase$$Lambda$20();
    }

    /**
     * The private constructor keeps the static instance the only one, so callers must go through
     * lambdaFactory$.
     */
    private ViewsparkDatabase$$Lambda$20() {}

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ViewsparkDatabase.observedPublishedPostFrom((DataSnapshot) obj);
    }
}
