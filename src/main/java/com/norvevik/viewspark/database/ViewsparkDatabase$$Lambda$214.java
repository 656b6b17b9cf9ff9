/*
 * A Predicate that tests each ViewsparkDatabase.TimestampItem with inboxItemHasPost. It is built
 * once in the static block and returned by every lambdaFactory$ call.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Predicate;

final class ViewsparkDatabase$$Lambda$214 implements Predicate {
    private static final ViewsparkDatabase$$Lambda$214 instance;

    static {
        instance = new ViewsparkDatabase$$Lambda$214();
    }

    private ViewsparkDatabase$$Lambda$214() {}

    public static Predicate lambdaFactory$() {
        return instance;
    }

    @Override
    public boolean apply(Object obj) {
        // A value that is not a TimestampItem throws ClassCastException instead of testing false.
        return ViewsparkDatabase.inboxItemHasPost((ViewsparkDatabase.TimestampItem) obj);
    }
}
