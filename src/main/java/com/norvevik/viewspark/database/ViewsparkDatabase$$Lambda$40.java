/*
 * Adapts a static ViewsparkDatabase call to the RxJava Func1 interface. Each input passed to call
 * is cast to DataSnapshot and handed, together with the captured database, to pendingPostsFrom.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;

import rx.functions.Func1;

final class ViewsparkDatabase$$Lambda$40 implements Func1 {
    private final ViewsparkDatabase arg$1;

    private ViewsparkDatabase$$Lambda$40(ViewsparkDatabase viewsparkDatabase) {
        this.arg$1 = viewsparkDatabase;
    }

    public static Func1 lambdaFactory$(ViewsparkDatabase viewsparkDatabase) {
        return new ViewsparkDatabase$$Lambda$40(viewsparkDatabase);
    }

    @Override
    public Object call(Object obj) {
        return ViewsparkDatabase.pendingPostsFrom(this.arg$1, (DataSnapshot) obj);
    }
}
