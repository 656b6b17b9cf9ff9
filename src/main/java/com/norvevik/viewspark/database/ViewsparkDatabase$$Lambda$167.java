/*
 * Passes an ArrayList to ViewsparkDatabase.flagsForDonorByName as an RxJava Func1, with one
 * instance shared by all callers.
 */
package com.norvevik.viewspark.database;

import java.util.ArrayList;

import rx.functions.Func1;

final /* synthetic */ class ViewsparkDatabase$$Lambda$167 implements Func1 {
    private static final ViewsparkDatabase$$Lambda$167 instance = new ViewsparkDatabase$$Lambda$167();

    private ViewsparkDatabase$$Lambda$167() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // The cast is to the raw ArrayList, so the list's element types are not checked here.
        return ViewsparkDatabase.flagsForDonorByName((ArrayList) obj);
    }
}
