package com.norvevik.viewspark.database;

import com.google.common.base.Function;
import com.google.firebase.database.DataSnapshot;

/**
 * Function that binds the database and a Class, then passes each DataSnapshot with both to
 * genericIdentifiableFromSnapshot. The Class is fixed per instance.
 */
final class ViewsparkDatabase$$Lambda$123 implements Function {
    private final ViewsparkDatabase arg$1;
    private final Class arg$2;

    private ViewsparkDatabase$$Lambda$123(ViewsparkDatabase viewsparkDatabase, Class cls) {
        this.arg$1 = viewsparkDatabase;
        this.arg$2 = cls;
    }

    public static Function lambdaFactory$(ViewsparkDatabase viewsparkDatabase, Class cls) {
        return new ViewsparkDatabase$$Lambda$123(viewsparkDatabase, cls);
    }

    @Override
    public Object apply(Object obj) {
        return ViewsparkDatabase.genericIdentifiableFromSnapshot(this.arg$1, this.arg$2, (DataSnapshot) obj);
    }
}
