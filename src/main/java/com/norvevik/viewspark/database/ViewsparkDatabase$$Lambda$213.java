/*
 * Binds a Long and passes it, with each List input, to ViewsparkDatabase.lastInboxItemTimestamp,
 * returning that result.
 */
package com.norvevik.viewspark.database;

import java.util.List;

import rx.functions.Func1;

final class ViewsparkDatabase$$Lambda$213 implements Func1 {
    private final Long arg$1;

    private ViewsparkDatabase$$Lambda$213(Long l) {
        this.arg$1 = l;
    }

    public static Func1 lambdaFactory$(Long l) {
        return new ViewsparkDatabase$$Lambda$213(l);
    }

    @Override
    public Object call(Object obj) {
        // The List is raw, so only the input's type is checked here and not the types of its
        // elements.
        return ViewsparkDatabase.lastInboxItemTimestamp(this.arg$1, (List) obj);
    }
}
