/*
 * Turns each DataSnapshot into the result of ViewsparkDatabase.editedPostOf, with the bound
 * database passed first, in the shape of an RxJava Func1.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;

import rx.functions.Func1;

final class ViewsparkDatabase$$Lambda$196 implements Func1 {
    private final ViewsparkDatabase arg$1;

    private ViewsparkDatabase$$Lambda$196(ViewsparkDatabase viewsparkDatabase) {
        this.arg$1 = viewsparkDatabase;
    }

    public static Func1 lambdaFactory$(ViewsparkDatabase viewsparkDatabase) {
        return new ViewsparkDatabase$$Lambda$196(viewsparkDatabase);
    }

    @Override
    public Object call(Object obj) {
        // An input that is not a DataSnapshot throws ClassCastException here, while null passes
        // through.
        return ViewsparkDatabase.editedPostOf(this.arg$1, (DataSnapshot) obj);
    }
}
