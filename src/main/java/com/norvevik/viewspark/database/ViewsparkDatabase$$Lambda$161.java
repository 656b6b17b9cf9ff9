package com.norvevik.viewspark.database;

import com.google.common.base.Function;
import com.google.common.base.Optional;

/**
 * One shared instance serves every caller. apply casts its argument to Optional, so any other type throws
 * ClassCastException.
 */
final /* synthetic */ class ViewsparkDatabase$$Lambda$161 implements Function {
    private static final ViewsparkDatabase$$Lambda$161 instance = new ViewsparkDatabase$$Lambda$161();

    private ViewsparkDatabase$$Lambda$161() {
    }

    public static Function lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return ((Optional) obj).get();
    }
}
