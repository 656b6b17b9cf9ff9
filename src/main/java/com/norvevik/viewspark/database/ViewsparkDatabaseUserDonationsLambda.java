package com.norvevik.viewspark.database;

import com.google.common.base.Optional;
import com.google.firebase.database.Query;

import rx.functions.Func1;

/**
 * Binds the query, timestamp and number so each later call can pass them, with its argument cast
 * to Optional, to the static handler in ViewsparkDatabase.
 */
final class ViewsparkDatabaseUserDonationsLambda implements Func1 {
    private final ViewsparkDatabase database;
    private final Query query;
    private final Long timestamp;
    private final int number;

    private ViewsparkDatabaseUserDonationsLambda(ViewsparkDatabase database, Query query, Long timestamp, int number) {
        this.database = database;
        this.query = query;
        this.timestamp = timestamp;
        this.number = number;
    }

    public static Func1 create(ViewsparkDatabase database, Query query, Long timestamp, int number) {
        return new ViewsparkDatabaseUserDonationsLambda(database, query, timestamp, number);
    }

    @Override
    public Object call(Object o) {
        return ViewsparkDatabase.loadUserDonationsWithConfiguration(database, query, timestamp, number, (Optional) o);
    }
}
