package com.norvevik.viewspark.database;

import com.google.a.a.c_2;
import com.google.firebase.database.DataSnapshot;

/**
 * Takes a DataSnapshot like the Func1 adapters but implements c_2, so it cannot stand in where a
 * Func1 is expected.
 */
final class ViewsparkDatabase$$Lambda$204 implements c_2 {
    private final ViewsparkDatabase arg$1;

    private ViewsparkDatabase$$Lambda$204(ViewsparkDatabase viewsparkDatabase) {
        this.arg$1 = viewsparkDatabase;
    }

    public static c_2 lambdaFactory$(ViewsparkDatabase viewsparkDatabase) {
        return new ViewsparkDatabase$$Lambda$204(viewsparkDatabase);
    }

    @Override
    public Object apply(Object obj) {
        return ViewsparkDatabase._lambda$null$65(this.arg$1, (DataSnapshot) obj);
    }
}
