/*
 * Stateless raw Comparator, kept as one shared instance, that casts both arguments to Segment and
 * returns ViewsparkDatabase.compareFlagsWithoutDonorByName(first, second). A negative result puts
 * the first argument before the second.
 */
package com.norvevik.viewspark.database;

import com.norvevik.viewspark.database.models.Segment;

import java.util.Comparator;

final class ViewsparkDatabase$$Lambda$155 implements Comparator {
    private static final ViewsparkDatabase$$Lambda$155 instance;

    private ViewsparkDatabase$$Lambda$155() {
    }

    static {
        instance = new ViewsparkDatabase$$Lambda$155();
    }

    public static Comparator lambdaFactory$() {
        return instance;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return ViewsparkDatabase.compareFlagsWithoutDonorByName((Segment) obj, (Segment) obj2);
    }
}
