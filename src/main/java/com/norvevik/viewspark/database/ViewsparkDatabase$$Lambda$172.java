/*
 * Binds an ArrayList and passes it, along with each Pair given to call, to
 * ViewsparkDatabase.addFlagForDonorPair through RxJava's Func1.
 */
package com.norvevik.viewspark.database;

import android.util.Pair;

import java.util.ArrayList;

import rx.functions.Func1;

final /* synthetic */ class ViewsparkDatabase$$Lambda$172 implements Func1 {
    /**
     * The same list object is passed on every call of this instance.
     */
    private final ArrayList arg$1;

    private ViewsparkDatabase$$Lambda$172(ArrayList arrayList) {
        this.arg$1 = arrayList;
    }

    public static Func1 lambdaFactory$(ArrayList arrayList) {
        return new ViewsparkDatabase$$Lambda$172(arrayList);
    }

    @Override
    public Object call(Object obj) {
        // Arguments that are not a Pair throw ClassCastException.
        return ViewsparkDatabase.addFlagForDonorPair(this.arg$1, (Pair) obj);
    }
}
