/*
 * Feeds each DataSnapshot to ViewsparkDatabase.globalConfigFrom and returns what it builds. One
 * stateless instance is shared through lambdaFactory$.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;

import rx.functions.Func1;

final class ViewsparkDatabase$$Lambda$2 implements Func1 {
    private static final ViewsparkDatabase$$Lambda$2 instance;

    static {
        instance = new ViewsparkDatabase$$Lambda$2();
    }

    private ViewsparkDatabase$$Lambda$2() {}

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // The cast throws ClassCastException when the input is anything other than a DataSnapshot
        // or null.
        return ViewsparkDatabase.globalConfigFrom((DataSnapshot) obj);
    }
}
