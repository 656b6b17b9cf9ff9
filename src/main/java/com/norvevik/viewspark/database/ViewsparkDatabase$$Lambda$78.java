/*
 * A Func1 over Void values that captures a ViewsparkDatabase and a Segment. On each call it hands
 * both, plus the Void argument, to deleteSegmentNode and returns the result.
 */
package com.norvevik.viewspark.database;

import com.norvevik.viewspark.database.models.Segment;

import rx.functions.Func1;

final /* synthetic */ class ViewsparkDatabase$$Lambda$78 implements Func1 {
    private final /* synthetic */ ViewsparkDatabase arg$1;
    private final /* synthetic */ Segment arg$2;

    private ViewsparkDatabase$$Lambda$78(ViewsparkDatabase viewsparkDatabase, Segment segment) {
        this.arg$1 = viewsparkDatabase;
        this.arg$2 = segment;
    }

    public static Func1 lambdaFactory$(ViewsparkDatabase viewsparkDatabase, Segment segment) {
        return new ViewsparkDatabase$$Lambda$78(viewsparkDatabase, segment);
    }

    @Override
    public Object call(Object obj) {
        // A Void argument can only be null, so it carries no data; only the arrival of a value
        // matters. The Segment acted on comes from the captured field.
        return ViewsparkDatabase.deleteSegmentNode(this.arg$1, this.arg$2, (Void) obj);
    }
}
