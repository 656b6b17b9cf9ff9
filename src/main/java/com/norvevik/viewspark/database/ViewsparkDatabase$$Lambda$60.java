package com.norvevik.viewspark.database;

import com.google.common.base.Optional;
import com.google.firebase.database.DataSnapshot;

import rx.functions.Func1;

/**
 * Captures an Optional value from createProject alongside the database; it is fixed at creation and
 * reused for every snapshot.
 */
final class ViewsparkDatabase$$Lambda$60 implements Func1 {
    private final ViewsparkDatabase arg$1;
    private final Optional arg$2;

    private ViewsparkDatabase$$Lambda$60(ViewsparkDatabase viewsparkDatabase, Optional value) {
        this.arg$1 = viewsparkDatabase;
        this.arg$2 = value;
    }

    public static Func1 lambdaFactory$(ViewsparkDatabase viewsparkDatabase, Optional value) {
        return new ViewsparkDatabase$$Lambda$60(viewsparkDatabase, value);
    }

    @Override
    public Object call(Object obj) {
        // Input that is not a DataSnapshot throws ClassCastException.
        return ViewsparkDatabase.scheduleUploadAndReadProject(this.arg$1, this.arg$2, (DataSnapshot) obj);
    }
}
