package com.norvevik.viewspark.database;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.List;

import rx.functions.Func1;

/**
 * Stateless, so the same instance is returned on every factory call.
 */
final class ViewsparkDatabase$$Lambda$58 implements Func1 {
    private static final ViewsparkDatabase$$Lambda$58 instance = new ViewsparkDatabase$$Lambda$58();

    private ViewsparkDatabase$$Lambda$58() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // Input must be both an ImmutableList and a List, or a cast throws.
        return Lists.reverse((List) (ImmutableList) obj);
    }
}
