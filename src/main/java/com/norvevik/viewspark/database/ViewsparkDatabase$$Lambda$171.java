/*
 * Binds a Single and hands it, along with each ArrayList passed to call, to
 * ViewsparkDatabase.addPendingFlagForDonorPair as an RxJava Func1.
 */
package com.norvevik.viewspark.database;

import java.util.ArrayList;

import rx.Single;
import rx.functions.Func1;

final /* synthetic */ class ViewsparkDatabase$$Lambda$171 implements Func1 {
    private final Single arg$1;

    private ViewsparkDatabase$$Lambda$171(Single single) {
        this.arg$1 = single;
    }

    /**
     * Returns a new instance for each Single, since each instance keeps its own captured Single.
     */
    public static Func1 lambdaFactory$(Single single) {
        return new ViewsparkDatabase$$Lambda$171(single);
    }

    @Override
    public Object call(Object obj) {
        // The bound Single is passed first, then the list.
        return ViewsparkDatabase.addPendingFlagForDonorPair(this.arg$1, (ArrayList) obj);
    }
}
