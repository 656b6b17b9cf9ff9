package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;

import rx.functions.Action1;

/**
 * Action1 that hands each DataSnapshot to ViewsparkDatabase.storeConnectionState, together with the
 * database instance captured at construction.
 */
final class ViewsparkDatabase$$Lambda$1 implements Action1 {
    private final ViewsparkDatabase arg$1;

    private ViewsparkDatabase$$Lambda$1(ViewsparkDatabase viewsparkDatabase) {
        this.arg$1 = viewsparkDatabase;
    }

    public static Action1 lambdaFactory$(ViewsparkDatabase viewsparkDatabase) {
        return new ViewsparkDatabase$$Lambda$1(viewsparkDatabase);
    }

    @Override
    public void call(Object obj) {
        ViewsparkDatabase.storeConnectionState(this.arg$1, (DataSnapshot) obj);
    }
}
