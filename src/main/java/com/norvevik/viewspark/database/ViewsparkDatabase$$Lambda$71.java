package com.norvevik.viewspark.database;

import com.google.common.base.Optional;
import com.norvevik.viewspark.database.models.Segment;

import rx.functions.Func1;

/**
 * Captures one Segment and pairs it with each incoming Optional value for addDonorsToFlag; other argument
 * types fail the cast.
 */
final /* synthetic */ class ViewsparkDatabase$$Lambda$71 implements Func1 {
    private final /* synthetic */ Segment arg$1;

    private ViewsparkDatabase$$Lambda$71(Segment segment) {
        this.arg$1 = segment;
    }

    public static Func1 lambdaFactory$(Segment segment) {
        return new ViewsparkDatabase$$Lambda$71(segment);
    }

    @Override
    public Object call(Object obj) {
        return ViewsparkDatabase.segmentAfterDonorsAdded(this.arg$1, (Optional) obj);
    }
}
