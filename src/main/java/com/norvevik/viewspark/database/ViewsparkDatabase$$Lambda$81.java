/*
 * Adapts frequentPaysNewestFirst to a Func1 over DataSnapshot values: each call passes the
 * captured ViewsparkDatabase and the snapshot, and returns the result unchanged.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;

import rx.functions.Func1;

final /* synthetic */ class ViewsparkDatabase$$Lambda$81 implements Func1 {
    private final /* synthetic */ ViewsparkDatabase arg$1;

    private ViewsparkDatabase$$Lambda$81(ViewsparkDatabase viewsparkDatabase) {
        this.arg$1 = viewsparkDatabase;
    }

    public static Func1 lambdaFactory$(ViewsparkDatabase viewsparkDatabase) {
        return new ViewsparkDatabase$$Lambda$81(viewsparkDatabase);
    }

    @Override
    public Object call(Object obj) {
        // The cast fails with ClassCastException if anything other than a DataSnapshot reaches
        // this mapper.
        return ViewsparkDatabase.frequentPaysNewestFirst(this.arg$1, (DataSnapshot) obj);
    }
}
