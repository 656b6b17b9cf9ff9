package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;

import rx.functions.Func1;

/**
 * Stateless Func1 that forwards a DataSnapshot to serverOffsetFromSnapshot. The single static
 * instance is shared by all callers.
 */
final class ViewsparkDatabase$$Lambda$101 implements Func1 {
    private static final ViewsparkDatabase$$Lambda$101 instance = new ViewsparkDatabase$$Lambda$101();

    private ViewsparkDatabase$$Lambda$101() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ViewsparkDatabase.serverOffsetFromSnapshot((DataSnapshot) obj);
    }
}
