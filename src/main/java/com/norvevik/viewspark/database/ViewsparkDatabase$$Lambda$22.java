/*
 * A shared, stateless Func1 that turns each DataSnapshot into the result of
 * ViewsparkDatabase.publishedPostFrom.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;

import rx.functions.Func1;

final class ViewsparkDatabase$$Lambda$22 implements Func1 {
    private static final ViewsparkDatabase$$Lambda$22 instance;

    static {
        // Built once when the class is initialized, and lambdaFactory$ returns this same object
        // every time.
        instance = new ViewsparkDatabase$$Lambda$22();
    }

    private ViewsparkDatabase$$Lambda$22() {}

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ViewsparkDatabase.publishedPostFrom((DataSnapshot) obj);
    }
}
