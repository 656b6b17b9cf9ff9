/*
 * Feeds a DataSnapshot to ViewsparkDatabase.likeCountOf through RxJava's Func1, with one instance
 * that has no state shared by every caller.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;

import rx.functions.Func1;

final /* synthetic */ class ViewsparkDatabase$$Lambda$19 implements Func1 {
    private static final ViewsparkDatabase$$Lambda$19 instance = new ViewsparkDatabase$$Lambda$19();

    private ViewsparkDatabase$$Lambda$19() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // Arguments that are not a DataSnapshot throw ClassCastException.
        return ViewsparkDatabase.likeCountOf((DataSnapshot) obj);
    }
}
