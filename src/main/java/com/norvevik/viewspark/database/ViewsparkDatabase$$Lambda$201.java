/*
 * Binds a database and a Long, then turns each Long input into
 * ViewsparkDatabase.observePostEventsBetween(database, bound Long, input). Each lambdaFactory$
 * call makes a new instance with its own bound pair.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Function;

final class ViewsparkDatabase$$Lambda$201 implements Function {
    private final ViewsparkDatabase arg$1;
    private final Long arg$2;

    private ViewsparkDatabase$$Lambda$201(ViewsparkDatabase viewsparkDatabase, Long l) {
        this.arg$1 = viewsparkDatabase;
        this.arg$2 = l;
    }

    public static Function lambdaFactory$(ViewsparkDatabase viewsparkDatabase, Long l) {
        return new ViewsparkDatabase$$Lambda$201(viewsparkDatabase, l);
    }

    @Override
    public Object apply(Object obj) {
        // The bound Long is always the second argument and the input the third. Swapping them at
        // the factory call changes which value the target receives first.
        return ViewsparkDatabase.observePostEventsBetween(this.arg$1, this.arg$2, (Long) obj);
    }
}
