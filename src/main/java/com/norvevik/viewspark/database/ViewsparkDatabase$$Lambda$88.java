/*
 * A shared, stateless Func1 that treats each value as a List and returns the result of
 * enabledAdminUsersOf applied to it.
 */
package com.norvevik.viewspark.database;

import java.util.List;

import rx.functions.Func1;

final /* synthetic */ class ViewsparkDatabase$$Lambda$88 implements Func1 {
    private static final /* synthetic */ ViewsparkDatabase$$Lambda$88 instance;

    static {
        instance = new ViewsparkDatabase$$Lambda$88();
    }

    private ViewsparkDatabase$$Lambda$88() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // A cast to raw List checks nothing about the element types, so any mismatch shows up
        // later, where the elements are used.
        return ViewsparkDatabase.enabledAdminUsersOf((List) obj);
    }
}
