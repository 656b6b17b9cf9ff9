/*
 * Maps an android.util.Pair to the value of ViewsparkDatabase.segmentOfFlagForDonorPair as a Guava
 * Function, through one shared instance with no fields.
 */
package com.norvevik.viewspark.database;

import android.util.Pair;

import com.google.common.base.Function;

final /* synthetic */ class ViewsparkDatabase$$Lambda$169 implements Function {
    private static final ViewsparkDatabase$$Lambda$169 instance = new ViewsparkDatabase$$Lambda$169();

    private ViewsparkDatabase$$Lambda$169() {
    }

    public static Function lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        // Only a Pair is accepted; other types throw ClassCastException.
        return ViewsparkDatabase.segmentOfFlagForDonorPair((Pair) obj);
    }
}
