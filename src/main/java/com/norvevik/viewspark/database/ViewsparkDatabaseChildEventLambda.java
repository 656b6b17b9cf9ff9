package com.norvevik.viewspark.database;

import com.c.a.b_2;

import rx.functions.Func1;

/**
 * Maps each item to an inbox event through the database; an item that is not a b_2 throws
 * ClassCastException.
 */
final class ViewsparkDatabaseChildEventLambda implements Func1 {
    private final ViewsparkDatabase database;

    private ViewsparkDatabaseChildEventLambda(ViewsparkDatabase database) {
        this.database = database;
    }

    public static Func1 create(ViewsparkDatabase database) {
        return new ViewsparkDatabaseChildEventLambda(database);
    }

    @Override
    public Object call(Object o) {
        return database.childEventToInboxEvent((b_2) o);
    }
}
