/*
 * Exposes the static donorFlagEntryExists as an RxJava Func1 over DataSnapshot values. Because it
 * captures nothing, every lambdaFactory$ call returns the one instance created at class load.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;

import rx.functions.Func1;

final class ViewsparkDatabase$$Lambda$62 implements Func1 {
    private static final ViewsparkDatabase$$Lambda$62 instance = new ViewsparkDatabase$$Lambda$62();

    private ViewsparkDatabase$$Lambda$62() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ViewsparkDatabase.donorFlagEntryExists((DataSnapshot) obj);
    }
}
