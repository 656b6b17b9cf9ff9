/*
 * A Func0 that returns whatever newDonorToFlagsCollector produces on each call. The supplier holds
 * no state, so the factory always hands back one shared instance.
 */
package com.norvevik.viewspark.database;

import rx.functions.Func0;

final /* synthetic */ class ViewsparkDatabase$$Lambda$73 implements Func0 {
    private static final /* synthetic */ ViewsparkDatabase$$Lambda$73 instance;

    static {
        instance = new ViewsparkDatabase$$Lambda$73();
    }

    private ViewsparkDatabase$$Lambda$73() {
    }

    public static Func0 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call() {
        return ViewsparkDatabase.newDonorToFlagsCollector();
    }
}
