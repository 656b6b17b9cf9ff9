/*
 * Passes each Func1 input, cast to Optional, to ViewsparkDatabase.postPublishedResult and returns
 * its result unchanged.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Optional;

import rx.functions.Func1;

final class ViewsparkDatabase$$Lambda$193 implements Func1 {
    /**
     * Created once in the static block and holds no state, so every caller shares it.
     */
    private static final ViewsparkDatabase$$Lambda$193 instance;

    static {
        instance = new ViewsparkDatabase$$Lambda$193();
    }

    private ViewsparkDatabase$$Lambda$193() {}

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        return ViewsparkDatabase.postPublishedResult((Optional) obj);
    }
}
