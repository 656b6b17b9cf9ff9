/*
 * RxJava Func1 that captures one ArrayList reference and passes it, with each incoming
 * android.util.Pair, to ViewsparkDatabase.addFlagWithoutDonorPair. Every call on the same instance
 * shares that list object.
 */
package com.norvevik.viewspark.database;

import android.util.Pair;

import java.util.ArrayList;

import rx.functions.Func1;

final class ViewsparkDatabase$$Lambda$157 implements Func1 {
    private final ArrayList list;

    private ViewsparkDatabase$$Lambda$157(ArrayList arrayList) {
        this.list = arrayList;
    }

    public static Func1 lambdaFactory$(ArrayList arrayList) {
        return new ViewsparkDatabase$$Lambda$157(arrayList);
    }

    @Override
    public Object call(Object obj) {
        return ViewsparkDatabase.addFlagWithoutDonorPair(list, (Pair) obj);
    }
}
