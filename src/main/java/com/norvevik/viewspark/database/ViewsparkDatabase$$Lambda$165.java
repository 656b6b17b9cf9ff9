/*
 * Maps a ViewsparkDatabase.Collector to the result of flagsForDonorPairs through RxJava's Func1,
 * using one shared instance with no fields.
 */
package com.norvevik.viewspark.database;

import rx.functions.Func1;

final /* synthetic */ class ViewsparkDatabase$$Lambda$165 implements Func1 {
    private static final ViewsparkDatabase$$Lambda$165 instance = new ViewsparkDatabase$$Lambda$165();

    private ViewsparkDatabase$$Lambda$165() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // Any argument other than a Collector fails the cast with ClassCastException.
        return ViewsparkDatabase.flagsForDonorPairs((ViewsparkDatabase.Collector) obj);
    }
}
