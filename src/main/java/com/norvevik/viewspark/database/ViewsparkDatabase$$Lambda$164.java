/*
 * Passes a Collector and a Single to ViewsparkDatabase.chainFlagForDonorCheck as an RxJava
 * Action2, in that order.
 */
package com.norvevik.viewspark.database;

import rx.Single;
import rx.functions.Action2;

final /* synthetic */ class ViewsparkDatabase$$Lambda$164 implements Action2 {
    private static final ViewsparkDatabase$$Lambda$164 instance = new ViewsparkDatabase$$Lambda$164();

    private ViewsparkDatabase$$Lambda$164() {
    }

    public static Action2 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj, Object obj2) {
        // Both casts must hold, so swapping the two arguments throws ClassCastException.
        ViewsparkDatabase.chainFlagForDonorCheck((ViewsparkDatabase.Collector) obj, (Single) obj2);
    }
}
