/*
 * Feeds a Firebase DataSnapshot to ViewsparkDatabase.postLikedFrom as an RxJava Func1, and its
 * factory returns one shared instance.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;

import rx.functions.Func1;

final /* synthetic */ class ViewsparkDatabase$$Lambda$18 implements Func1 {
    private static final ViewsparkDatabase$$Lambda$18 instance = new ViewsparkDatabase$$Lambda$18();

    private ViewsparkDatabase$$Lambda$18() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // Arguments other than DataSnapshot fail the cast with ClassCastException.
        return ViewsparkDatabase.postLikedFrom((DataSnapshot) obj);
    }
}
