/*
 * Runs ViewsparkDatabase.removeCommentListener with a bound Firebase Query and ChildEventListener
 * when it is called as an RxJava Action0, and takes no input of its own.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.Query;

import rx.functions.Action0;

final /* synthetic */ class ViewsparkDatabase$$Lambda$183 implements Action0 {
    private final Query arg$1;
    private final ChildEventListener arg$2;

    private ViewsparkDatabase$$Lambda$183(Query query, ChildEventListener childEventListener) {
        this.arg$1 = query;
        this.arg$2 = childEventListener;
    }

    /**
     * Creates a new instance for each pair, so the listener is passed along with the query it was
     * bound to.
     */
    public static Action0 lambdaFactory$(Query query, ChildEventListener childEventListener) {
        return new ViewsparkDatabase$$Lambda$183(query, childEventListener);
    }

    @Override
    public void call() {
        // Calling this more than once passes the same query and listener each time.
        ViewsparkDatabase.removeCommentListener(this.arg$1, this.arg$2);
    }
}
