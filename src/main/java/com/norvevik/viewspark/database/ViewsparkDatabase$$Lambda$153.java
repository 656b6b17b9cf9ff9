/*
 * Stateless Guava Predicate, kept as one shared instance, that casts each element to an
 * android.util.Pair and returns ViewsparkDatabase.isFlagWithoutDonor of it, and other types throw
 * ClassCastException.
 */
package com.norvevik.viewspark.database;

import android.util.Pair;

import com.google.common.base.Predicate;

final class ViewsparkDatabase$$Lambda$153 implements Predicate {
    private static final ViewsparkDatabase$$Lambda$153 instance;

    private ViewsparkDatabase$$Lambda$153() {
    }

    static {
        instance = new ViewsparkDatabase$$Lambda$153();
    }

    public static Predicate lambdaFactory$() {
        return instance;
    }

    @Override
    public boolean apply(Object obj) {
        return ViewsparkDatabase.isFlagWithoutDonor((Pair) obj);
    }
}
