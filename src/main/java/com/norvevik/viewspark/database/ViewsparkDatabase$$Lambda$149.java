/*
 * Stateless RxJava Action2, kept as one shared instance, that casts its two arguments to
 * ViewsparkDatabase.Collector and Single and passes them in that order to
 * chainFlagWithoutDonorCheck, returning nothing.
 */
package com.norvevik.viewspark.database;

import rx.Single;
import rx.functions.Action2;

final class ViewsparkDatabase$$Lambda$149 implements Action2 {
    private static final ViewsparkDatabase$$Lambda$149 instance;

    private ViewsparkDatabase$$Lambda$149() {
    }

    static {
        instance = new ViewsparkDatabase$$Lambda$149();
    }

    public static Action2 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj, Object obj2) {
        ViewsparkDatabase.chainFlagWithoutDonorCheck((ViewsparkDatabase.Collector) obj, (Single) obj2);
    }
}
