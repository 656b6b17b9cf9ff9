package com.norvevik.viewspark.database;

import com.google.common.base.Optional;

import rx.functions.Func1;

/**
 * Passes the captured Boolean and each incoming Optional to inboxValueAfterWrite. The Boolean
 * is fixed per instance.
 */
final class ViewsparkDatabase$$Lambda$100 implements Func1 {
    private final Boolean arg$1;

    private ViewsparkDatabase$$Lambda$100(Boolean bool) {
        this.arg$1 = bool;
    }

    public static Func1 lambdaFactory$(Boolean bool) {
        return new ViewsparkDatabase$$Lambda$100(bool);
    }

    @Override
    public Object call(Object obj) {
        return ViewsparkDatabase.inboxValueAfterWrite(this.arg$1, (Optional) obj);
    }
}
