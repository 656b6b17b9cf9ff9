package com.norvevik.viewspark.database;

import com.google.common.base.Predicate;
import com.norvevik.viewspark.database.models.Donation;

/**
 * Predicate that tests each Donation through isDonationBefore against the Long captured when this instance
 * was created.
 */
final class ViewsparkDatabase$$Lambda$109 implements Predicate {
    private final Long arg$1;

    private ViewsparkDatabase$$Lambda$109(Long l) {
        this.arg$1 = l;
    }

    public static Predicate lambdaFactory$(Long l) {
        return new ViewsparkDatabase$$Lambda$109(l);
    }

    @Override
    public boolean apply(Object obj) {
        return ViewsparkDatabase.isDonationBefore(this.arg$1, (Donation) obj);
    }
}
