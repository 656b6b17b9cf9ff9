/*
 * RxJava Func1 that captures a Single, and for each ArrayList it receives it returns
 * ViewsparkDatabase.addPendingDonorFlagWriteResult(single, list); each factory call builds a new
 * instance.
 */
package com.norvevik.viewspark.database;

import java.util.ArrayList;

import rx.Single;
import rx.functions.Func1;

final class ViewsparkDatabase$$Lambda$142 implements Func1 {
    private final Single single;

    private ViewsparkDatabase$$Lambda$142(Single single) {
        this.single = single;
    }

    public static Func1 lambdaFactory$(Single single) {
        return new ViewsparkDatabase$$Lambda$142(single);
    }

    @Override
    public Object call(Object obj) {
        return ViewsparkDatabase.addPendingDonorFlagWriteResult(single, (ArrayList) obj);
    }
}
