/*
 * Adapts the static ViewsparkDatabase.firstStaffCharityId to RxJava's Func1 through one stateless
 * shared instance, and call casts its argument to Single, so any other type throws
 * ClassCastException.
 */
package com.norvevik.viewspark.database;

import rx.Single;
import rx.functions.Func1;

final class ViewsparkDatabase$$Lambda$13 implements Func1 {
    private static final ViewsparkDatabase$$Lambda$13 instance;

    private ViewsparkDatabase$$Lambda$13() {
    }

    static {
        instance = new ViewsparkDatabase$$Lambda$13();
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object arg0) {
        return ViewsparkDatabase.firstStaffCharityId((Single) arg0);
    }
}
