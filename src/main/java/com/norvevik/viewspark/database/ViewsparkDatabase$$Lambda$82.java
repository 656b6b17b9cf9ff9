/*
 * Maps each DataSnapshot to the result of charityInfoFromSnapshot. It captures nothing, so one
 * static instance is built at class load and every factory call returns it.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;

import rx.functions.Func1;

final /* synthetic */ class ViewsparkDatabase$$Lambda$82 implements Func1 {
    private static final /* synthetic */ ViewsparkDatabase$$Lambda$82 instance;

    static {
        instance = new ViewsparkDatabase$$Lambda$82();
    }

    private ViewsparkDatabase$$Lambda$82() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // Input that is not a DataSnapshot fails the cast.
        return ViewsparkDatabase.charityInfoFromSnapshot((DataSnapshot) obj);
    }
}
