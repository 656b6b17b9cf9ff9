package com.norvevik.viewspark.database;

import java.util.List;

import rx.functions.Func1;

/**
 * Func1 that passes the captured List and the input object, uncast, to appendItemToSequenceList, so any
 * input type gets through.
 */
final class ViewsparkDatabase$$Lambda$122 implements Func1 {
    private final List arg$1;

    private ViewsparkDatabase$$Lambda$122(List list) {
        this.arg$1 = list;
    }

    public static Func1 lambdaFactory$(List list) {
        return new ViewsparkDatabase$$Lambda$122(list);
    }

    @Override
    public Object call(Object obj) {
        return ViewsparkDatabase.appendItemToSequenceList(this.arg$1, obj);
    }
}
