/*
 * Supplies writeNewSegment as a DatabaseCommon.WriteAction. The Segment captured by lambdaFactory$
 * is passed with each MutableData to writeNewSegment, whose boolean is returned unchanged.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.MutableData;
import com.norvevik.viewspark.database.models.Segment;

final class ViewsparkDatabase$$Lambda$65 implements DatabaseCommon.WriteAction {
    /**
     * The same Segment is used for every call of this instance.
     */
    private final Segment arg$1;

    private ViewsparkDatabase$$Lambda$65(Segment segment) {
        this.arg$1 = segment;
    }

    public static DatabaseCommon.WriteAction lambdaFactory$(Segment segment) {
        return new ViewsparkDatabase$$Lambda$65(segment);
    }

    @Override
    public boolean call(MutableData mutableData) {
        return ViewsparkDatabase.writeNewSegment(this.arg$1, mutableData);
    }
}
