package com.norvevik.viewspark.database;

import com.google.common.base.Function;
import com.google.firebase.database.DataSnapshot;

/**
 * Takes a DataSnapshot like the Func1 adapters but implements Function, so it cannot stand in where a
 * Func1 is expected.
 */
final class ViewsparkDatabase$$Lambda$204 implements Function {
    private final ViewsparkDatabase arg$1;

    private ViewsparkDatabase$$Lambda$204(ViewsparkDatabase viewsparkDatabase) {
        this.arg$1 = viewsparkDatabase;
    }

    public static Function lambdaFactory$(ViewsparkDatabase viewsparkDatabase) {
        return new ViewsparkDatabase$$Lambda$204(viewsparkDatabase);
    }

    @Override
    public Object apply(Object obj) {
        return ViewsparkDatabase.pendingPostOf(this.arg$1, (DataSnapshot) obj);
    }
}
