/*
 * Binds a ViewsparkDatabase and a Long so that observePostEventsFromLast can run as an RxJava
 * Func1 over Optional inputs. The factory builds a new binding on each call, and the captured
 * values stay fixed for every input that follows.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Optional;

import rx.functions.Func1;

final class ViewsparkDatabase$$Lambda$42 implements Func1 {
    private final ViewsparkDatabase arg$1;
    /**
     * Stored as a boxed Long and forwarded without unboxing, so a null here reaches
     * observePostEventsFromLast as null.
     */
    private final Long arg$2;

    private ViewsparkDatabase$$Lambda$42(ViewsparkDatabase viewsparkDatabase, Long l) {
        this.arg$1 = viewsparkDatabase;
        this.arg$2 = l;
    }

    public static Func1 lambdaFactory$(ViewsparkDatabase viewsparkDatabase, Long l) {
        return new ViewsparkDatabase$$Lambda$42(viewsparkDatabase, l);
    }

    @Override
    public Object call(Object obj) {
        // Each input is cast to Optional, and the Long is passed along unchanged.
        return ViewsparkDatabase.observePostEventsFromLast(this.arg$1, this.arg$2, (Optional) obj);
    }
}
