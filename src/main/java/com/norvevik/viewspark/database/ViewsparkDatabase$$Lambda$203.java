/*
 * Casts each input to RxFirebaseChildEvent and passes it, after the bound database, to
 * ViewsparkDatabase.publishedPostEventOf, returning that result unchanged. Each lambdaFactory$
 * call creates a new instance that keeps its own database reference.
 */
package com.norvevik.viewspark.database;

import com.kelvinapps.rxfirebase.RxFirebaseChildEvent;

import rx.functions.Func1;

final class ViewsparkDatabase$$Lambda$203 implements Func1 {
    private final ViewsparkDatabase arg$1;

    private ViewsparkDatabase$$Lambda$203(ViewsparkDatabase viewsparkDatabase) {
        this.arg$1 = viewsparkDatabase;
    }

    public static Func1 lambdaFactory$(ViewsparkDatabase viewsparkDatabase) {
        return new ViewsparkDatabase$$Lambda$203(viewsparkDatabase);
    }

    @Override
    public Object call(Object obj) {
        return ViewsparkDatabase.publishedPostEventOf(this.arg$1, (RxFirebaseChildEvent) obj);
    }
}
