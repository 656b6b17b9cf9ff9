/*
 * Binds a ViewsparkDatabase into a Guava Function that casts each element to DataSnapshot and
 * returns ViewsparkDatabase.segmentFromSnapshot(database, snapshot).
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Function;
import com.google.firebase.database.DataSnapshot;

final class ViewsparkDatabase$$Lambda$133 implements Function {
    private final ViewsparkDatabase database;

    private ViewsparkDatabase$$Lambda$133(ViewsparkDatabase database) {
        this.database = database;
    }

    /**
     * Returns a new object on each call, and none is cached because the database reference is
     * captured.
     */
    public static Function lambdaFactory$(ViewsparkDatabase database) {
        return new ViewsparkDatabase$$Lambda$133(database);
    }

    @Override
    public Object apply(Object obj) {
        return ViewsparkDatabase.segmentFromSnapshot(database, (DataSnapshot) obj);
    }
}
