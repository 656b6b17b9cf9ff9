/*
 * Binds one Segment and passes it, with each Boolean given to call, to
 * ViewsparkDatabase.flagForDonorPair as an RxJava Func1.
 */
package com.norvevik.viewspark.database;

import com.norvevik.viewspark.database.models.Segment;

import rx.functions.Func1;

final /* synthetic */ class ViewsparkDatabase$$Lambda$173 implements Func1 {
    private final Segment arg$1;

    private ViewsparkDatabase$$Lambda$173(Segment segment) {
        this.arg$1 = segment;
    }

    public static Func1 lambdaFactory$(Segment segment) {
        return new ViewsparkDatabase$$Lambda$173(segment);
    }

    @Override
    public Object call(Object obj) {
        // A null Boolean passes the cast unchanged; any other type throws ClassCastException.
        return ViewsparkDatabase.flagForDonorPair(this.arg$1, (Boolean) obj);
    }
}
