package com.norvevik.viewspark.database;

import com.google.common.base.Function;
import com.google.firebase.database.DataSnapshot;

/**
 * Function that forwards each DataSnapshot, with the database captured at creation, to
 * adminUserFromSnapshot. Any other input throws ClassCastException.
 */
final class ViewsparkDatabase$$Lambda$126 implements Function {
    private final ViewsparkDatabase arg$1;

    private ViewsparkDatabase$$Lambda$126(ViewsparkDatabase viewsparkDatabase) {
        this.arg$1 = viewsparkDatabase;
    }

    public static Function lambdaFactory$(ViewsparkDatabase viewsparkDatabase) {
        return new ViewsparkDatabase$$Lambda$126(viewsparkDatabase);
    }

    @Override
    public Object apply(Object obj) {
        return ViewsparkDatabase.adminUserFromSnapshot(this.arg$1, (DataSnapshot) obj);
    }
}
