package com.norvevik.viewspark.database;

import com.norvevik.viewspark.database.models.Donation;

import java.util.Comparator;

/**
 * Shared Comparator over Donation that leaves ordering to compareDonationsNewestFirst. Sorting elements of
 * any other type throws ClassCastException.
 */
final class ViewsparkDatabase$$Lambda$111 implements Comparator {
    private static final ViewsparkDatabase$$Lambda$111 instance = new ViewsparkDatabase$$Lambda$111();

    private ViewsparkDatabase$$Lambda$111() {
    }

    public static Comparator lambdaFactory$() {
        return instance;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return ViewsparkDatabase.compareDonationsNewestFirst((Donation) obj, (Donation) obj2);
    }
}
