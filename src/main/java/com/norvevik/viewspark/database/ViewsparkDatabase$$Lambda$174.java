/*
 * Turns a Firebase DataSnapshot into the value of ViewsparkDatabase.listedSegmentOf for a bound
 * database, exposed as a Guava Function.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Function;
import com.google.firebase.database.DataSnapshot;

final /* synthetic */ class ViewsparkDatabase$$Lambda$174 implements Function {
    private final ViewsparkDatabase arg$1;

    private ViewsparkDatabase$$Lambda$174(ViewsparkDatabase viewsparkDatabase) {
        this.arg$1 = viewsparkDatabase;
    }

    /**
     * Each call builds a new instance tied to the given database.
     */
    public static Function lambdaFactory$(ViewsparkDatabase viewsparkDatabase) {
        return new ViewsparkDatabase$$Lambda$174(viewsparkDatabase);
    }

    @Override
    public Object apply(Object obj) {
        // The bound database goes first, then the snapshot; only DataSnapshot arguments pass the
        // cast.
        return ViewsparkDatabase.listedSegmentOf(this.arg$1, (DataSnapshot) obj);
    }
}
