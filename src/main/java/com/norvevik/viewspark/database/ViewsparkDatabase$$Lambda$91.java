/*
 * A shared, stateless Func1 that takes a Throwable and returns the result of notStaffOnError in
 * its place.
 */
package com.norvevik.viewspark.database;

import rx.functions.Func1;

final /* synthetic */ class ViewsparkDatabase$$Lambda$91 implements Func1 {
    private static final /* synthetic */ ViewsparkDatabase$$Lambda$91 instance;

    static {
        instance = new ViewsparkDatabase$$Lambda$91();
    }

    private ViewsparkDatabase$$Lambda$91() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // The input must be a Throwable, or the cast fails with ClassCastException.
        return ViewsparkDatabase.notStaffOnError((Throwable) obj);
    }
}
