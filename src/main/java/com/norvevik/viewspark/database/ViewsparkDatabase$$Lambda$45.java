/*
 * Adapts publishPostAt to RxJava's Func1. It pairs a fixed ViewsparkDatabase and Post with each
 * Long value that arrives, so the same post is handed over once per emitted Long.
 */
package com.norvevik.viewspark.database;

import com.norvevik.viewspark.database.models.Post;

import rx.functions.Func1;

final class ViewsparkDatabase$$Lambda$45 implements Func1 {
    private final ViewsparkDatabase arg$1;
    private final Post arg$2;

    private ViewsparkDatabase$$Lambda$45(ViewsparkDatabase viewsparkDatabase, Post post) {
        this.arg$1 = viewsparkDatabase;
        this.arg$2 = post;
    }

    public static Func1 lambdaFactory$(ViewsparkDatabase viewsparkDatabase, Post post) {
        return new ViewsparkDatabase$$Lambda$45(viewsparkDatabase, post);
    }

    @Override
    public Object call(Object obj) {
        // The Long is cast, not unboxed, so a null input passes through to publishPostAt.
        return ViewsparkDatabase.publishPostAt(this.arg$1, this.arg$2, (Long) obj);
    }
}
