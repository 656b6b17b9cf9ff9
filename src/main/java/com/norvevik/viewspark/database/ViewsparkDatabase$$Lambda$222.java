/*
 * Binds a database and a Long, then maps each Long input to
 * ViewsparkDatabase.observeInboxBetween(database, bound Long, input). The result is returned as
 * the target gives it.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Function;

final class ViewsparkDatabase$$Lambda$222 implements Function {
    private final ViewsparkDatabase arg$1;
    private final Long arg$2;

    private ViewsparkDatabase$$Lambda$222(ViewsparkDatabase viewsparkDatabase, Long l) {
        this.arg$1 = viewsparkDatabase;
        this.arg$2 = l;
    }

    public static Function lambdaFactory$(ViewsparkDatabase viewsparkDatabase, Long l) {
        return new ViewsparkDatabase$$Lambda$222(viewsparkDatabase, l);
    }

    @Override
    public Object apply(Object obj) {
        // Two Longs reach the target: the bound one is always the second argument and the input
        // the third.
        return ViewsparkDatabase.observeInboxBetween(this.arg$1, this.arg$2, (Long) obj);
    }
}
