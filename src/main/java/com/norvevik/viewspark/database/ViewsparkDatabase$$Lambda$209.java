/*
 * A Predicate that passes each Long to ViewsparkDatabase.isPostScheduleTimeSet. lambdaFactory$
 * returns the single instance built in the static block.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Predicate;

final class ViewsparkDatabase$$Lambda$209 implements Predicate {
    private static final ViewsparkDatabase$$Lambda$209 instance;

    static {
        instance = new ViewsparkDatabase$$Lambda$209();
    }

    private ViewsparkDatabase$$Lambda$209() {}

    public static Predicate lambdaFactory$() {
        return instance;
    }

    @Override
    public boolean apply(Object obj) {
        // A null Long passes the cast and reaches the target as null.
        return ViewsparkDatabase.isPostScheduleTimeSet((Long) obj);
    }
}
