/*
 * Guava Predicate that captures a Boolean and a reference Segment, and for each Segment it tests
 * it returns ViewsparkDatabase.isOtherSegment(flag, reference, candidate).
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Predicate;
import com.norvevik.viewspark.database.models.Segment;

final class ViewsparkDatabase$$Lambda$136 implements Predicate {
    /**
     * Kept as a boxed Boolean and passed on unchanged, so a null captured here reaches
     * isOtherSegment as null.
     */
    private final Boolean flag;
    private final Segment segment;

    private ViewsparkDatabase$$Lambda$136(Boolean bool, Segment segment) {
        this.flag = bool;
        this.segment = segment;
    }

    public static Predicate lambdaFactory$(Boolean bool, Segment segment) {
        return new ViewsparkDatabase$$Lambda$136(bool, segment);
    }

    @Override
    public boolean apply(Object obj) {
        return ViewsparkDatabase.isOtherSegment(flag, segment, (Segment) obj);
    }
}
