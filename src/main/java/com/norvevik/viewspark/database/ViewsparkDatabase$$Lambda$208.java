/*
 * Reads a value from each DataSnapshot via ViewsparkDatabase.postScheduleTimeOf, through a shared,
 * stateless Guava Function.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Function;
import com.google.firebase.database.DataSnapshot;

final class ViewsparkDatabase$$Lambda$208 implements Function {
    private static final ViewsparkDatabase$$Lambda$208 instance;

    static {
        instance = new ViewsparkDatabase$$Lambda$208();
    }

    private ViewsparkDatabase$$Lambda$208() {}

    public static Function lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        // Whatever postScheduleTimeOf returns, null included, is passed back unchanged.
        return ViewsparkDatabase.postScheduleTimeOf((DataSnapshot) obj);
    }
}
