package com.norvevik.viewspark.database;

import com.google.common.collect.Lists;

import java.util.List;

import rx.functions.Func1;

/**
 * Stateless, so one shared instance serves every caller.
 */
final class ViewsparkDatabase$$Lambda$50 implements Func1 {
    private static final ViewsparkDatabase$$Lambda$50 instance = new ViewsparkDatabase$$Lambda$50();

    private ViewsparkDatabase$$Lambda$50() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // Only a List is required here, with no cast to ImmutableList first.
        return Lists.reverse((List) obj);
    }
}
