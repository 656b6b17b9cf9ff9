/*
 * Maps each DataSnapshot through postCommentsWithAuthors as an RxJava Func1, passing the
 * ViewsparkDatabase fixed at construction as the first argument.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;

import rx.functions.Func1;

final class ViewsparkDatabase$$Lambda$49 implements Func1 {
    private final ViewsparkDatabase arg$1;

    private ViewsparkDatabase$$Lambda$49(ViewsparkDatabase viewsparkDatabase) {
        this.arg$1 = viewsparkDatabase;
    }

    public static Func1 lambdaFactory$(ViewsparkDatabase viewsparkDatabase) {
        return new ViewsparkDatabase$$Lambda$49(viewsparkDatabase);
    }

    @Override
    public Object call(Object obj) {
        // A null input passes the cast and is forwarded as null; any other non-DataSnapshot value
        // throws ClassCastException.
        return ViewsparkDatabase.postCommentsWithAuthors(this.arg$1, (DataSnapshot) obj);
    }
}
