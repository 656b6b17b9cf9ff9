/*
 * Binds a database and a List, then hands each Optional input to
 * ViewsparkDatabase.addUploadsToEditedPost and returns its result. The bound list is the same
 * reference on every call.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Optional;

import java.util.List;

import rx.functions.Func1;

final class ViewsparkDatabase$$Lambda$197 implements Func1 {
    private final ViewsparkDatabase arg$1;
    private final List arg$2;

    private ViewsparkDatabase$$Lambda$197(ViewsparkDatabase viewsparkDatabase, List list) {
        this.arg$1 = viewsparkDatabase;
        this.arg$2 = list;
    }

    public static Func1 lambdaFactory$(ViewsparkDatabase viewsparkDatabase, List list) {
        return new ViewsparkDatabase$$Lambda$197(viewsparkDatabase, list);
    }

    @Override
    public Object call(Object obj) {
        // The cast throws ClassCastException for anything but an Optional or null. The target
        // receives the database, the list and the Optional in that order.
        return ViewsparkDatabase.addUploadsToEditedPost(this.arg$1, this.arg$2, (Optional) obj);
    }
}
