/*
 * Orders Segments with ViewsparkDatabase.compareFlagsForDonorByName as a java.util.Comparator, so
 * a sort that uses it follows that method's result.
 */
package com.norvevik.viewspark.database;

import com.norvevik.viewspark.database.models.Segment;

import java.util.Comparator;

final /* synthetic */ class ViewsparkDatabase$$Lambda$170 implements Comparator {
    private static final ViewsparkDatabase$$Lambda$170 instance = new ViewsparkDatabase$$Lambda$170();

    private ViewsparkDatabase$$Lambda$170() {
    }

    public static Comparator lambdaFactory$() {
        return instance;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        // Comparing any non-Segment throws ClassCastException, which aborts a sort that uses this
        // comparator.
        return ViewsparkDatabase.compareFlagsForDonorByName((Segment) obj, (Segment) obj2);
    }
}
