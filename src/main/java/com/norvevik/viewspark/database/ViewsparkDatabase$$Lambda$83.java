/*
 * Captures a ViewsparkDatabase, a Boolean, a Segment and a String. It passes all four, plus each
 * DataSnapshot it receives, to segmentsWithSameName and returns the result.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;
import com.norvevik.viewspark.database.models.Segment;

import rx.functions.Func1;

final /* synthetic */ class ViewsparkDatabase$$Lambda$83 implements Func1 {
    private final /* synthetic */ ViewsparkDatabase arg$1;
    /**
     * This is a boxed Boolean, so unlike a primitive it can hold null. It is passed through
     * without unboxing here, so a null reaches segmentsWithSameName untouched.
     */
    private final /* synthetic */ Boolean arg$2;
    private final /* synthetic */ Segment arg$3;
    private final /* synthetic */ String arg$4;

    private ViewsparkDatabase$$Lambda$83(ViewsparkDatabase viewsparkDatabase, Boolean bool, Segment segment, String str) {
        this.arg$1 = viewsparkDatabase;
        this.arg$2 = bool;
        this.arg$3 = segment;
        this.arg$4 = str;
    }

    public static Func1 lambdaFactory$(ViewsparkDatabase viewsparkDatabase, Boolean bool, Segment segment, String str) {
        return new ViewsparkDatabase$$Lambda$83(viewsparkDatabase, bool, segment, str);
    }

    @Override
    public Object call(Object obj) {
        // The captured values go out in the order they were taken, with the snapshot last.
        return ViewsparkDatabase.segmentsWithSameName(this.arg$1, this.arg$2, this.arg$3, this.arg$4, (DataSnapshot) obj);
    }
}
