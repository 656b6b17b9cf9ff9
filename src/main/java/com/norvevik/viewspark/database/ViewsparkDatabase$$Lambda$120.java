package com.norvevik.viewspark.database;

import com.google.common.base.Function;
import com.norvevik.viewspark.database.models.Donation;

import java.util.Map;

/**
 * Function that maps each Donation through loadDonorForDonation with the captured database and Map. The Map
 * is shared by reference across calls.
 */
final class ViewsparkDatabase$$Lambda$120 implements Function {
    private final ViewsparkDatabase arg$1;
    private final Map arg$2;

    private ViewsparkDatabase$$Lambda$120(ViewsparkDatabase viewsparkDatabase, Map map) {
        this.arg$1 = viewsparkDatabase;
        this.arg$2 = map;
    }

    public static Function lambdaFactory$(ViewsparkDatabase viewsparkDatabase, Map map) {
        return new ViewsparkDatabase$$Lambda$120(viewsparkDatabase, map);
    }

    @Override
    public Object apply(Object obj) {
        return ViewsparkDatabase.loadDonorForDonation(this.arg$1, this.arg$2, (Donation) obj);
    }
}
