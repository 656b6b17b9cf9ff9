package com.norvevik.viewspark.database;

import com.google.common.base.Optional;

import rx.functions.Func1;

/**
 * Stateless mapper from an Optional value for deleteDonorFromFlag; the shared instance is reused, so it
 * must stay field-free.
 */
final /* synthetic */ class ViewsparkDatabase$$Lambda$76 implements Func1 {
    private static final /* synthetic */ ViewsparkDatabase$$Lambda$76 instance;

    static {
        instance = new ViewsparkDatabase$$Lambda$76();
    }

    private ViewsparkDatabase$$Lambda$76() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ViewsparkDatabase.donorRemovedFromFlagResult((Optional) obj);
    }
}
