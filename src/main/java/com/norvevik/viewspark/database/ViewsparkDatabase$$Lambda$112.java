/*
 * Binds four values at creation and, on each call, passes them ahead of the incoming snapshot to
 * donationSinglesFromSnapshot, in the order the fields are declared.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Optional;
import com.google.firebase.database.DataSnapshot;
import com.norvevik.viewspark.database.models.Donation;

import java.util.Map;

import rx.functions.Func1;

/**
 * Func1 that captures the database, a Donation, an Optional and a Map, then forwards each DataSnapshot
 * with all four to donationSinglesFromSnapshot.
 */
final class ViewsparkDatabase$$Lambda$112 implements Func1 {
    private final ViewsparkDatabase arg$1;
    private final Donation arg$2;
    private final Optional arg$3;
    /**
     * The Map is held by reference, so changes made to it elsewhere show up on later calls.
     */
    private final Map arg$4;

    private ViewsparkDatabase$$Lambda$112(ViewsparkDatabase viewsparkDatabase, Donation donation, Optional componentFactory, Map map) {
        this.arg$1 = viewsparkDatabase;
        this.arg$2 = donation;
        this.arg$3 = componentFactory;
        this.arg$4 = map;
    }

    /**
     * Each call builds a new instance, because every instance carries its own captured values,
     * unlike the shared stateless lambdas.
     */
    public static Func1 lambdaFactory$(ViewsparkDatabase viewsparkDatabase, Donation donation, Optional componentFactory, Map map) {
        return new ViewsparkDatabase$$Lambda$112(viewsparkDatabase, donation, componentFactory, map);
    }

    @Override
    public Object call(Object obj) {
        // An input that is not a DataSnapshot throws ClassCastException here, before the static
        // method runs.
        return ViewsparkDatabase.donationSinglesFromSnapshot(this.arg$1, this.arg$2, this.arg$3, this.arg$4, (DataSnapshot) obj);
    }
}
