/*
 * A shared, stateless Func1 that turns each Single passed to it into whatever
 * segmentDeletionAsObservable returns.
 */
package com.norvevik.viewspark.database;

import rx.Single;
import rx.functions.Func1;

final /* synthetic */ class ViewsparkDatabase$$Lambda$79 implements Func1 {
    private static final /* synthetic */ ViewsparkDatabase$$Lambda$79 instance;

    static {
        instance = new ViewsparkDatabase$$Lambda$79();
    }

    private ViewsparkDatabase$$Lambda$79() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // Any input that is not a Single fails the cast with ClassCastException.
        return ViewsparkDatabase.segmentDeletionAsObservable((Single) obj);
    }
}
