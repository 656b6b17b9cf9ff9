/*
 * Holds a Query and a ChildEventListener and, when call runs, hands both to
 * ViewsparkDatabase.removeInboxListener. As an Action0 it takes no input, so everything it needs
 * is fixed when it is created.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.Query;

import rx.functions.Action0;

final class ViewsparkDatabase$$Lambda$207 implements Action0 {
    private final Query arg$1;
    private final ChildEventListener arg$2;

    private ViewsparkDatabase$$Lambda$207(Query query, ChildEventListener childEventListener) {
        this.arg$1 = query;
        this.arg$2 = childEventListener;
    }

    public static Action0 lambdaFactory$(Query query, ChildEventListener childEventListener) {
        return new ViewsparkDatabase$$Lambda$207(query, childEventListener);
    }

    @Override
    public void call() {
        // Each run passes the same captured Query and listener pair again; nothing here stops
        // repeated calls.
        ViewsparkDatabase.removeInboxListener(this.arg$1, this.arg$2);
    }
}
