/*
 * Routes each Optional through the static commentDeletedResult as an RxJava Func1. Since nothing
 * is captured, one shared instance is created when the class loads and returned by every factory
 * call.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Optional;

import rx.functions.Func1;

final class ViewsparkDatabase$$Lambda$55 implements Func1 {
    private static final ViewsparkDatabase$$Lambda$55 instance = new ViewsparkDatabase$$Lambda$55();

    private ViewsparkDatabase$$Lambda$55() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // Input must be an Optional, or the cast throws.
        return ViewsparkDatabase.commentDeletedResult((Optional) obj);
    }
}
