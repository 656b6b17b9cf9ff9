/*
 * A shared, stateless Func1 that reports whether each DataSnapshot has data at its location, using
 * DataSnapshot.exists.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;

import rx.functions.Func1;

final /* synthetic */ class ViewsparkDatabase$$Lambda$90 implements Func1 {
    private static final /* synthetic */ ViewsparkDatabase$$Lambda$90 instance;

    static {
        instance = new ViewsparkDatabase$$Lambda$90();
    }

    private ViewsparkDatabase$$Lambda$90() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // The primitive result is autoboxed to Boolean because call returns Object.
        return ((DataSnapshot) obj).exists();
    }
}
