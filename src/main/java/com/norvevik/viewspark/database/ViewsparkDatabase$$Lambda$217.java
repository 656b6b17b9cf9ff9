/*
 * Binds one DataSnapshot and pairs it with each Optional input in a call to
 * ViewsparkDatabase.timestampItemOf. The same snapshot is reused for every input this instance
 * sees.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Optional;
import com.google.firebase.database.DataSnapshot;

import rx.functions.Func1;

final class ViewsparkDatabase$$Lambda$217 implements Func1 {
    private final DataSnapshot arg$1;

    private ViewsparkDatabase$$Lambda$217(DataSnapshot dataSnapshot) {
        this.arg$1 = dataSnapshot;
    }

    public static Func1 lambdaFactory$(DataSnapshot dataSnapshot) {
        return new ViewsparkDatabase$$Lambda$217(dataSnapshot);
    }

    @Override
    public Object call(Object obj) {
        // The snapshot goes first and the Optional second. An input that is not an Optional throws
        // ClassCastException.
        return ViewsparkDatabase.timestampItemOf(this.arg$1, (Optional) obj);
    }
}
