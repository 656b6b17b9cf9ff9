/*
 * Guava Predicate that captures one name string and tests each Segment with
 * ViewsparkDatabase.segmentHasName(name, segment), and lambdaFactory$ builds a separate predicate
 * for each name.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Predicate;
import com.norvevik.viewspark.database.models.Segment;

final class ViewsparkDatabase$$Lambda$137 implements Predicate {
    private final String name;

    private ViewsparkDatabase$$Lambda$137(String str) {
        this.name = str;
    }

    public static Predicate lambdaFactory$(String str) {
        return new ViewsparkDatabase$$Lambda$137(str);
    }

    @Override
    public boolean apply(Object obj) {
        return ViewsparkDatabase.segmentHasName(name, (Segment) obj);
    }
}
