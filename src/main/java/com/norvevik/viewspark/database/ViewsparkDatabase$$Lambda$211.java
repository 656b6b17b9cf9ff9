/*
 * A Guava Function that binds a database and sends each DataSnapshot to
 * ViewsparkDatabase.loadInboxTimestampItem, database first, returning the result as is. Instances
 * are not shared, because each lambdaFactory$ call builds its own.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Function;
import com.google.firebase.database.DataSnapshot;

final class ViewsparkDatabase$$Lambda$211 implements Function {
    private final ViewsparkDatabase arg$1;

    private ViewsparkDatabase$$Lambda$211(ViewsparkDatabase viewsparkDatabase) {
        this.arg$1 = viewsparkDatabase;
    }

    public static Function lambdaFactory$(ViewsparkDatabase viewsparkDatabase) {
        return new ViewsparkDatabase$$Lambda$211(viewsparkDatabase);
    }

    @Override
    public Object apply(Object obj) {
        // An input that is not a DataSnapshot throws ClassCastException.
        return ViewsparkDatabase.loadInboxTimestampItem(this.arg$1, (DataSnapshot) obj);
    }
}
