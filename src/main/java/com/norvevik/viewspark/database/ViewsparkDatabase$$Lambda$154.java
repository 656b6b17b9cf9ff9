/*
 * Stateless Guava Function, kept as one shared instance, that casts each element to an
 * android.util.Pair and returns ViewsparkDatabase.segmentOfFlagWithoutDonorPair of it, and other
 * types throw ClassCastException.
 */
package com.norvevik.viewspark.database;

import android.util.Pair;

import com.google.common.base.Function;

final class ViewsparkDatabase$$Lambda$154 implements Function {
    private static final ViewsparkDatabase$$Lambda$154 instance;

    private ViewsparkDatabase$$Lambda$154() {
    }

    static {
        instance = new ViewsparkDatabase$$Lambda$154();
    }

    public static Function lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return ViewsparkDatabase.segmentOfFlagWithoutDonorPair((Pair) obj);
    }
}
