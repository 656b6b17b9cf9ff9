/*
 * Maps each DataSnapshot to the result of notificationPreferenceFrom. It captures nothing, so one
 * static instance is built at class load and every factory call returns that same object.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;

import rx.functions.Func1;

final /* synthetic */ class ViewsparkDatabase$$Lambda$7 implements Func1 {
    private static final /* synthetic */ ViewsparkDatabase$$Lambda$7 instance;

    static {
        instance = new ViewsparkDatabase$$Lambda$7();
    }

    private ViewsparkDatabase$$Lambda$7() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // Input that is not a DataSnapshot fails the cast.
        return ViewsparkDatabase.notificationPreferenceFrom((DataSnapshot) obj);
    }
}
