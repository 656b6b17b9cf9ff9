package com.norvevik.viewspark.database;

import com.google.common.base.Optional;
import com.google.firebase.database.DataSnapshot;

import rx.functions.Func1;

/**
 * Func1 that captures the database, a Long, an Optional and an int at creation, then forwards each
 * DataSnapshot with them to latestUserDonationsFrom.
 */
final class ViewsparkDatabase$$Lambda$105 implements Func1 {
    private final ViewsparkDatabase arg$1;
    private final Long arg$2;
    private final Optional arg$3;
    private final int arg$4;

    /**
     * Keep this argument order, since it matches latestUserDonationsFrom: database, Long, Optional, int.
     */
    private ViewsparkDatabase$$Lambda$105(ViewsparkDatabase viewsparkDatabase, Long l, Optional componentFactory, int i) {
        this.arg$1 = viewsparkDatabase;
        this.arg$2 = l;
        this.arg$3 = componentFactory;
        this.arg$4 = i;
    }

    public static Func1 lambdaFactory$(ViewsparkDatabase viewsparkDatabase, Long l, Optional componentFactory, int i) {
        return new ViewsparkDatabase$$Lambda$105(viewsparkDatabase, l, componentFactory, i);
    }

    @Override
    public Object call(Object obj) {
        return ViewsparkDatabase.latestUserDonationsFrom(this.arg$1, this.arg$2, this.arg$3, this.arg$4, (DataSnapshot) obj);
    }
}
