/*
 * Supplies, through RxJava's Func0, the result of ViewsparkDatabase.newFlagsForDonorCollector on
 * each call.
 */
package com.norvevik.viewspark.database;

import rx.functions.Func0;

final /* synthetic */ class ViewsparkDatabase$$Lambda$163 implements Func0 {
    private static final ViewsparkDatabase$$Lambda$163 instance = new ViewsparkDatabase$$Lambda$163();

    private ViewsparkDatabase$$Lambda$163() {
    }

    /**
     * Returns one shared instance, since it holds no fields.
     */
    public static Func0 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call() {
        return ViewsparkDatabase.newFlagsForDonorCollector();
    }
}
