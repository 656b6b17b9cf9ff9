/*
 * Stateless Func1 mapping each DataSnapshot to a Boolean from exists(), so callers can test
 * whether a snapshot holds data.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;

import rx.functions.Func1;

final class ViewsparkDatabase$$Lambda$10 implements Func1 {
    /**
     * The one shared instance that lambdaFactory$ hands to every caller.
     */
    private static final ViewsparkDatabase$$Lambda$10 instance = new ViewsparkDatabase$$Lambda$10();

    private ViewsparkDatabase$$Lambda$10() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return Boolean.valueOf(((DataSnapshot) obj).exists());
    }
}
