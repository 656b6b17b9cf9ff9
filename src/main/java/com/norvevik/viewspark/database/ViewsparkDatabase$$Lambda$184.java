/*
 * Converts a DataSnapshot through ViewsparkDatabase.commentOf for a bound database, exposed as a
 * Guava Function.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Function;
import com.google.firebase.database.DataSnapshot;

final /* synthetic */ class ViewsparkDatabase$$Lambda$184 implements Function {
    private final ViewsparkDatabase arg$1;

    private ViewsparkDatabase$$Lambda$184(ViewsparkDatabase viewsparkDatabase) {
        this.arg$1 = viewsparkDatabase;
    }

    /**
     * Builds a new instance for each database passed in.
     */
    public static Function lambdaFactory$(ViewsparkDatabase viewsparkDatabase) {
        return new ViewsparkDatabase$$Lambda$184(viewsparkDatabase);
    }

    @Override
    public Object apply(Object obj) {
        // The database comes first, then the snapshot; arguments that are not a DataSnapshot throw
        // ClassCastException.
        return ViewsparkDatabase.commentOf(this.arg$1, (DataSnapshot) obj);
    }
}
