/*
 * Stateless RxJava Func1, kept as one shared instance, that casts each value to DataSnapshot and
 * returns ViewsparkDatabase.configurationFrom of it, and other types throw ClassCastException.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;

import rx.functions.Func1;

final class ViewsparkDatabase$$Lambda$15 implements Func1 {
    private static final ViewsparkDatabase$$Lambda$15 instance;

    private ViewsparkDatabase$$Lambda$15() {
    }

    static {
        instance = new ViewsparkDatabase$$Lambda$15();
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object arg0) {
        return ViewsparkDatabase.configurationFrom((DataSnapshot) arg0);
    }
}
