/*
 * RxJava Func1 that captures a Segment and maps each incoming Boolean to
 * ViewsparkDatabase.flagWithoutDonorPair(segment, value), and non-Boolean input throws
 * ClassCastException.
 */
package com.norvevik.viewspark.database;

import com.norvevik.viewspark.database.models.Segment;

import rx.functions.Func1;

final class ViewsparkDatabase$$Lambda$158 implements Func1 {
    private final Segment segment;

    private ViewsparkDatabase$$Lambda$158(Segment segment) {
        this.segment = segment;
    }

    public static Func1 lambdaFactory$(Segment segment) {
        return new ViewsparkDatabase$$Lambda$158(segment);
    }

    @Override
    public Object call(Object obj) {
        return ViewsparkDatabase.flagWithoutDonorPair(segment, (Boolean) obj);
    }
}
