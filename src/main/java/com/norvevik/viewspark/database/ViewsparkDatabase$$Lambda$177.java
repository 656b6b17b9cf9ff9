/*
 * Orders Segments by ViewsparkDatabase.compareSegmentsByName as a java.util.Comparator, with one
 * instance shared by every caller.
 */
package com.norvevik.viewspark.database;

import com.norvevik.viewspark.database.models.Segment;

import java.util.Comparator;

final /* synthetic */ class ViewsparkDatabase$$Lambda$177 implements Comparator {
    private static final ViewsparkDatabase$$Lambda$177 instance = new ViewsparkDatabase$$Lambda$177();

    private ViewsparkDatabase$$Lambda$177() {
    }

    public static Comparator lambdaFactory$() {
        return instance;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        // Non-Segment arguments throw ClassCastException, which aborts any sort that uses this
        // comparator.
        return ViewsparkDatabase.compareSegmentsByName((Segment) obj, (Segment) obj2);
    }
}
