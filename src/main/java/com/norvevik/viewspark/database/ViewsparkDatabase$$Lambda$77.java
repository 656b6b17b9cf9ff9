package com.norvevik.viewspark.database;

import com.google.common.base.Optional;

import rx.functions.Func1;

/**
 * Stateless mapper from an Optional value for deleteDonorFlag; one shared instance, so adding a field
 * would make all callers share it.
 */
final /* synthetic */ class ViewsparkDatabase$$Lambda$77 implements Func1 {
    private static final /* synthetic */ ViewsparkDatabase$$Lambda$77 instance;

    static {
        instance = new ViewsparkDatabase$$Lambda$77();
    }

    private ViewsparkDatabase$$Lambda$77() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ViewsparkDatabase.donorFlagDeletionToVoid((Optional) obj);
    }
}
