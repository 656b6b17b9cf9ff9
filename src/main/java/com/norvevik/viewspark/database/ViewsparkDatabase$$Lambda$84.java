package com.norvevik.viewspark.database;

import com.google.common.collect.ImmutableList;

import rx.functions.Func1;

/**
 * Maps an ImmutableList value for checkForSegmentName; no captured state, so the shared instance serves every
 * caller.
 */
final /* synthetic */ class ViewsparkDatabase$$Lambda$84 implements Func1 {
    private static final /* synthetic */ ViewsparkDatabase$$Lambda$84 instance;

    static {
        instance = new ViewsparkDatabase$$Lambda$84();
    }

    private ViewsparkDatabase$$Lambda$84() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ViewsparkDatabase.isSegmentNameFree((ImmutableList) obj);
    }
}
