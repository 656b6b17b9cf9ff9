package com.norvevik.viewspark.database;

import com.google.common.base.Optional;

import rx.functions.Func1;

/**
 * Stateless mapper from an Optional value for setCurrentUserInstanceIdToken; one instance is shared, so
 * it must not gain fields.
 */
final /* synthetic */ class ViewsparkDatabase$$Lambda$87 implements Func1 {
    private static final /* synthetic */ ViewsparkDatabase$$Lambda$87 instance;

    static {
        instance = new ViewsparkDatabase$$Lambda$87();
    }

    private ViewsparkDatabase$$Lambda$87() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ViewsparkDatabase.instanceIdTokenUpdateToVoid((Optional) obj);
    }
}
