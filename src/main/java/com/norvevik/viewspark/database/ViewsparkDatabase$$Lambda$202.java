package com.norvevik.viewspark.database;

import com.kelvinapps.rxfirebase.RxFirebaseChildEvent;

import rx.functions.Func1;

/**
 * Casts the input to RxFirebaseChildEvent and forwards it with the bound database; a wrong type throws
 * ClassCastException.
 */
final class ViewsparkDatabase$$Lambda$202 implements Func1 {
    private final ViewsparkDatabase arg$1;

    private ViewsparkDatabase$$Lambda$202(ViewsparkDatabase viewsparkDatabase) {
        this.arg$1 = viewsparkDatabase;
    }

    public static Func1 lambdaFactory$(ViewsparkDatabase viewsparkDatabase) {
        return new ViewsparkDatabase$$Lambda$202(viewsparkDatabase);
    }

    @Override
    public Object call(Object obj) {
        return ViewsparkDatabase.pendingPostEventOf(this.arg$1, (RxFirebaseChildEvent) obj);
    }
}
