/*
 * RxJava Func1 that captures one ArrayList reference and passes it, together with each incoming
 * Optional, to ViewsparkDatabase.addDonorFlagWriteResult. Every call on the same instance hands
 * over that same list object, so they all share it.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Optional;

import java.util.ArrayList;

import rx.functions.Func1;

final class ViewsparkDatabase$$Lambda$143 implements Func1 {
    private final ArrayList list;

    private ViewsparkDatabase$$Lambda$143(ArrayList arrayList) {
        this.list = arrayList;
    }

    public static Func1 lambdaFactory$(ArrayList arrayList) {
        return new ViewsparkDatabase$$Lambda$143(arrayList);
    }

    @Override
    public Object call(Object obj) {
        // Input must be an Optional or null; other types throw ClassCastException.
        return ViewsparkDatabase.addDonorFlagWriteResult(list, (Optional) obj);
    }
}
