/*
 * Runs subscribeToPostComments whenever a Subscriber subscribes to an Observable built from this
 * OnSubscribe, passing along the ViewsparkDatabase and Query captured at creation. Each
 * subscription triggers its own call with the same captured Query.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.Query;

import rx.Observable;
import rx.Subscriber;

final class ViewsparkDatabase$$Lambda$56 implements Observable.OnSubscribe {
    private final ViewsparkDatabase arg$1;
    private final Query arg$2;

    private ViewsparkDatabase$$Lambda$56(ViewsparkDatabase viewsparkDatabase, Query query) {
        this.arg$1 = viewsparkDatabase;
        this.arg$2 = query;
    }

    public static Observable.OnSubscribe lambdaFactory$(ViewsparkDatabase viewsparkDatabase, Query query) {
        return new ViewsparkDatabase$$Lambda$56(viewsparkDatabase, query);
    }

    @Override
    public void call(Object obj) {
        // Returns nothing, so any values reach the subscriber only through what
        // subscribeToPostComments does with it.
        ViewsparkDatabase.subscribeToPostComments(this.arg$1, this.arg$2, (Subscriber) obj);
    }
}
