package com.norvevik.viewspark.database;

import com.google.common.base.Predicate;
import com.norvevik.viewspark.database.models.Donation;

/**
 * Predicate that checks each Donation against the one captured at creation by calling isNotCursorDonation,
 * captured Donation first.
 */
final class ViewsparkDatabase$$Lambda$118 implements Predicate {
    private final Donation arg$1;

    private ViewsparkDatabase$$Lambda$118(Donation donation) {
        this.arg$1 = donation;
    }

    public static Predicate lambdaFactory$(Donation donation) {
        return new ViewsparkDatabase$$Lambda$118(donation);
    }

    @Override
    public boolean apply(Object obj) {
        return ViewsparkDatabase.isNotCursorDonation(this.arg$1, (Donation) obj);
    }
}
