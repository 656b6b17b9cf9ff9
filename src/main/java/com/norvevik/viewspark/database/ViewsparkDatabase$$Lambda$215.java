/*
 * Maps each ViewsparkDatabase.TimestampItem to the result of inboxItemTimestamp through one shared
 * Guava Function that has no fields.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Function;

final class ViewsparkDatabase$$Lambda$215 implements Function {
    private static final ViewsparkDatabase$$Lambda$215 instance;

    static {
        instance = new ViewsparkDatabase$$Lambda$215();
    }

    private ViewsparkDatabase$$Lambda$215() {}

    public static Function lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        // The returned Object is whatever the target gives, with no conversion made here.
        return ViewsparkDatabase.inboxItemTimestamp((ViewsparkDatabase.TimestampItem) obj);
    }
}
