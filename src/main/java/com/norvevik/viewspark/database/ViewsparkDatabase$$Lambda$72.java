package com.norvevik.viewspark.database;

import com.google.common.base.Function;
import com.norvevik.viewspark.database.models.Segment;

import java.util.HashMap;

/**
 * Implements Function rather than an Rx type, so it is invoked through apply; each Segment goes to
 * addDonorToFlags with the captured HashMap.
 */
final /* synthetic */ class ViewsparkDatabase$$Lambda$72 implements Function {
    private final /* synthetic */ ViewsparkDatabase arg$1;
    /**
     * Holds the caller's HashMap by reference, not a copy, so later changes to that map are seen
     * here.
     */
    private final /* synthetic */ HashMap arg$2;

    private ViewsparkDatabase$$Lambda$72(ViewsparkDatabase viewsparkDatabase, HashMap hashMap) {
        this.arg$1 = viewsparkDatabase;
        this.arg$2 = hashMap;
    }

    public static Function lambdaFactory$(ViewsparkDatabase viewsparkDatabase, HashMap hashMap) {
        return new ViewsparkDatabase$$Lambda$72(viewsparkDatabase, hashMap);
    }

    @Override
    public Object apply(Object obj) {
        return ViewsparkDatabase.writeDonorToFlag(this.arg$1, this.arg$2, (Segment) obj);
    }
}
