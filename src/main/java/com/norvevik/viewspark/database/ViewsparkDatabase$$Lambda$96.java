/*
 * Captures one Single. For each List it receives, it returns the result of sequenceNextItem
 * applied to that Single and the list.
 */
package com.norvevik.viewspark.database;

import java.util.List;

import rx.Single;
import rx.functions.Func1;

final /* synthetic */ class ViewsparkDatabase$$Lambda$96 implements Func1 {
    /**
     * Held by reference, so every call on this instance passes the same Single.
     */
    private final /* synthetic */ Single arg$1;

    private ViewsparkDatabase$$Lambda$96(Single single) {
        this.arg$1 = single;
    }

    public static Func1 lambdaFactory$(Single single) {
        return new ViewsparkDatabase$$Lambda$96(single);
    }

    @Override
    public Object call(Object obj) {
        return ViewsparkDatabase.sequenceNextItem(this.arg$1, (List) obj);
    }
}
