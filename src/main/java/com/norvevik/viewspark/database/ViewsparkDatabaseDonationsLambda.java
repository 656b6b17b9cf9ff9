package com.norvevik.viewspark.database;

import com.google.common.base.Optional;
import com.google.firebase.database.Query;
import com.norvevik.viewspark.database.models.Donation;

import java.util.Map;

import rx.functions.Func1;

/**
 * Binds the database, query, donation and map so each later call can pass them, with its argument
 * cast to Optional, to the static donations handler in ViewsparkDatabase.
 */
final class ViewsparkDatabaseDonationsLambda implements Func1 {
    private final ViewsparkDatabase database;
    private final Query query;
    private final Donation donation;
    private final Map map;

    private ViewsparkDatabaseDonationsLambda(ViewsparkDatabase database, Query query, Donation donation, Map map) {
        this.database = database;
        this.query = query;
        this.donation = donation;
        this.map = map;
    }

    public static Func1 create(ViewsparkDatabase database, Query query, Donation donation, Map map) {
        return new ViewsparkDatabaseDonationsLambda(database, query, donation, map);
    }

    @Override
    public Object call(Object o) {
        return ViewsparkDatabase.loadDonationsWithConfiguration(database, query, donation, map, (Optional) o);
    }
}
