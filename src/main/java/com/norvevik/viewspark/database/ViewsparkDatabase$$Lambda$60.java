package com.norvevik.viewspark.database;

import com.google.a.a.f;
import com.google.firebase.database.DataSnapshot;

import rx.functions.Func1;

/**
 * Captures an f value from createProject alongside the database; it is fixed at creation and
 * reused for every snapshot.
 */
final class ViewsparkDatabase$$Lambda$60 implements Func1 {
    private final ViewsparkDatabase arg$1;
    private final f arg$2;

    private ViewsparkDatabase$$Lambda$60(ViewsparkDatabase viewsparkDatabase, f value) {
        this.arg$1 = viewsparkDatabase;
        this.arg$2 = value;
    }

    public static Func1 lambdaFactory$(ViewsparkDatabase viewsparkDatabase, f value) {
        return new ViewsparkDatabase$$Lambda$60(viewsparkDatabase, value);
    }

    @Override
    public Object call(Object obj) {
        // Input that is not a DataSnapshot throws ClassCastException.
        return ViewsparkDatabase._lambda$createProject$108(this.arg$1, this.arg$2, (DataSnapshot) obj);
    }
}
