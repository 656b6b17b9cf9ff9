/*
 * Maps a Single through ViewsparkDatabase.flagsForDonorObservable as an RxJava Func1; the one
 * shared instance keeps no state.
 */
package com.norvevik.viewspark.database;

import rx.Single;
import rx.functions.Func1;

final /* synthetic */ class ViewsparkDatabase$$Lambda$166 implements Func1 {
    private static final ViewsparkDatabase$$Lambda$166 instance = new ViewsparkDatabase$$Lambda$166();

    private ViewsparkDatabase$$Lambda$166() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // The argument must be an rx Single, or the cast throws.
        return ViewsparkDatabase.flagsForDonorObservable((Single) obj);
    }
}
