/*
 * Tests an android.util.Pair with ViewsparkDatabase.isFlagWithDonor and exposes that check as a
 * Guava Predicate through one shared instance.
 */
package com.norvevik.viewspark.database;

import android.util.Pair;

import com.google.common.base.Predicate;

final /* synthetic */ class ViewsparkDatabase$$Lambda$168 implements Predicate {
    private static final ViewsparkDatabase$$Lambda$168 instance = new ViewsparkDatabase$$Lambda$168();

    private ViewsparkDatabase$$Lambda$168() {
    }

    public static Predicate lambdaFactory$() {
        return instance;
    }

    @Override
    public boolean apply(Object obj) {
        // A non-Pair argument throws ClassCastException rather than yielding false.
        return ViewsparkDatabase.isFlagWithDonor((Pair) obj);
    }
}
