package com.norvevik.viewspark.database;

import com.kelvinapps.rxfirebase.RxFirebaseChildEvent;

import rx.functions.Func1;

/**
 * Maps each item to an inbox event through the database; an item that is not an RxFirebaseChildEvent throws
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
        return database.childEventToInboxEvent((RxFirebaseChildEvent) o);
    }
}
