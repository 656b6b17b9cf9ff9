package com.norvevik.viewspark.database;

import com.google.common.base.Optional;

import rx.functions.Func1;

/**
 * Stateless mapper from an Optional value for setDonorUserStatus; the shared singleton means it must not
 * gain fields.
 */
final /* synthetic */ class ViewsparkDatabase$$Lambda$86 implements Func1 {
    private static final /* synthetic */ ViewsparkDatabase$$Lambda$86 instance;

    static {
        instance = new ViewsparkDatabase$$Lambda$86();
    }

    private ViewsparkDatabase$$Lambda$86() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ViewsparkDatabase.donorStatusUpdateToVoid((Optional) obj);
    }
}
