/*
 * Binds a ViewsparkDatabase into an RxJava Func1 that casts each value to DataSnapshot and returns
 * ViewsparkDatabase.donorFromSnapshot(database, snapshot).
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;

import rx.functions.Func1;

final class ViewsparkDatabase$$Lambda$132 implements Func1 {
    private final ViewsparkDatabase database;

    private ViewsparkDatabase$$Lambda$132(ViewsparkDatabase database) {
        this.database = database;
    }

    /**
     * Builds a fresh adapter per call, since each one holds its own database reference.
     */
    public static Func1 lambdaFactory$(ViewsparkDatabase database) {
        return new ViewsparkDatabase$$Lambda$132(database);
    }

    @Override
    public Object call(Object obj) {
        return ViewsparkDatabase.donorFromSnapshot(database, (DataSnapshot) obj);
    }
}
