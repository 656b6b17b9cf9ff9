/*
 * A shared, stateless Action2. Each call casts its two arguments to a ViewsparkDatabase.Collector
 * and a Single and passes them to chainDonorFlagWrite, returning nothing.
 */
package com.norvevik.viewspark.database;

import rx.Single;
import rx.functions.Action2;

final /* synthetic */ class ViewsparkDatabase$$Lambda$74 implements Action2 {
    private static final /* synthetic */ ViewsparkDatabase$$Lambda$74 instance;

    static {
        instance = new ViewsparkDatabase$$Lambda$74();
    }

    private ViewsparkDatabase$$Lambda$74() {
    }

    public static Action2 lambdaFactory$() {
        return instance;
    }

    @Override
    public void call(Object obj, Object obj2) {
        // Argument order matters: the collector must come first and the Single second, or the
        // casts fail.
        ViewsparkDatabase.chainDonorFlagWrite((ViewsparkDatabase.Collector) obj, (Single) obj2);
    }
}
