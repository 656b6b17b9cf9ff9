/*
 * Supplies writeCreatedOrUpdatedSegment as a DatabaseCommon.WriteAction. It pairs a captured
 * Boolean and Segment with each MutableData passed to call and returns the boolean result
 * unchanged.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.MutableData;
import com.norvevik.viewspark.database.models.Segment;

final class ViewsparkDatabase$$Lambda$67 implements DatabaseCommon.WriteAction {
    /**
     * Kept as a boxed Boolean and forwarded as is, so a null flag reaches
     * writeCreatedOrUpdatedSegment without being unboxed here.
     */
    private final Boolean arg$1;
    private final Segment arg$2;

    private ViewsparkDatabase$$Lambda$67(Boolean bool, Segment segment) {
        this.arg$1 = bool;
        this.arg$2 = segment;
    }

    public static DatabaseCommon.WriteAction lambdaFactory$(Boolean bool, Segment segment) {
        return new ViewsparkDatabase$$Lambda$67(bool, segment);
    }

    @Override
    public boolean call(MutableData mutableData) {
        return ViewsparkDatabase.writeCreatedOrUpdatedSegment(this.arg$1, this.arg$2, mutableData);
    }
}
