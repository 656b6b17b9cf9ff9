/*
 * Captures a ViewsparkDatabase and a Class, then maps each DataSnapshot through
 * singleIdentifiableFromSnapshot using both.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;

import rx.functions.Func1;

final /* synthetic */ class ViewsparkDatabase$$Lambda$92 implements Func1 {
    private final /* synthetic */ ViewsparkDatabase arg$1;
    /**
     * This is a raw Class type, so the compiler checks nothing about which class is passed;
     * singleIdentifiableFromSnapshot receives it unchanged.
     */
    private final /* synthetic */ Class arg$2;

    private ViewsparkDatabase$$Lambda$92(ViewsparkDatabase viewsparkDatabase, Class cls) {
        this.arg$1 = viewsparkDatabase;
        this.arg$2 = cls;
    }

    public static Func1 lambdaFactory$(ViewsparkDatabase viewsparkDatabase, Class cls) {
        return new ViewsparkDatabase$$Lambda$92(viewsparkDatabase, cls);
    }

    @Override
    public Object call(Object obj) {
        // The snapshot goes last, after the database and the class.
        return ViewsparkDatabase.singleIdentifiableFromSnapshot(this.arg$1, this.arg$2, (DataSnapshot) obj);
    }
}
