/*
 * A shared, stateless Func1 that maps each DataSnapshot to the result of donorIdsInFlag. No
 * ViewsparkDatabase is captured, so the call passes only the snapshot.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;

import rx.functions.Func1;

final /* synthetic */ class ViewsparkDatabase$$Lambda$80 implements Func1 {
    private static final /* synthetic */ ViewsparkDatabase$$Lambda$80 instance;

    static {
        instance = new ViewsparkDatabase$$Lambda$80();
    }

    private ViewsparkDatabase$$Lambda$80() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ViewsparkDatabase.donorIdsInFlag((DataSnapshot) obj);
    }
}
