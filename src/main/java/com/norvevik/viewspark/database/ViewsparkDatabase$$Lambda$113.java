package com.norvevik.viewspark.database;

import com.google.common.collect.ImmutableList;

import rx.functions.Func1;

/**
 * Shared stateless Func1 that passes each ImmutableList to sequenceDonations. Other input types throw
 * ClassCastException.
 */
final class ViewsparkDatabase$$Lambda$113 implements Func1 {
    private static final ViewsparkDatabase$$Lambda$113 instance = new ViewsparkDatabase$$Lambda$113();

    private ViewsparkDatabase$$Lambda$113() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ViewsparkDatabase.sequenceDonations((ImmutableList) obj);
    }
}
