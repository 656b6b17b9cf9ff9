// Stand-in for RxFirebase's RxFirebaseDatabase (com.kelvinapps:rxfirebase, RxJava 1), which no registry
// here serves. A small working replacement over the database's value and child listeners; unsubscribing
// removes the listener, and a cancelled listener ends the stream with DatabaseError.toException().
package com.kelvinapps.rxfirebase;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import rx.Observable;
import rx.subscriptions.Subscriptions;

public class RxFirebaseDatabase {

    /** Emits the query's value now and on every change. */
    public static Observable<DataSnapshot> observeValueEvent(final Query query) {
        return Observable.create(subscriber -> {
            ValueEventListener listener = new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    subscriber.onNext(dataSnapshot);
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    // This stub ends the stream with the DatabaseException from
                    // DatabaseError.toException(), whereas RxFirebase wraps the error in its own
                    // RxFirebaseDataException.
                    subscriber.onError(error.toException());
                }
            };
            query.addValueEventListener(listener);
            subscriber.add(Subscriptions.create(() -> query.removeEventListener(listener)));
        });
    }

    /** Emits the query's value once, then completes. */
    public static Observable<DataSnapshot> observeSingleValueEvent(final Query query) {
        return Observable.create(subscriber -> query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                subscriber.onNext(dataSnapshot);
                subscriber.onCompleted();
            }

            @Override
            public void onCancelled(DatabaseError error) {
                subscriber.onError(error.toException());
            }
        }));
    }

    /** Emits each child added, changed, removed or moved under the query. */
    public static Observable<RxFirebaseChildEvent<DataSnapshot>> observeChildEvent(final Query query) {
        return Observable.create(subscriber -> {
            ChildEventListener listener = new ChildEventListener() {
                @Override
                public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                    // This stub drops previousChildName, so its events do not carry the previous
                    // sibling's key, unlike RxFirebase's RxFirebaseChildEvent, which keeps it. The
                    // same holds for the changed and moved events below.
                    subscriber.onNext(new RxFirebaseChildEvent<>(snapshot.getKey(), snapshot, RxFirebaseChildEvent.EventType.ADDED));
                }

                @Override
                public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
                    subscriber.onNext(new RxFirebaseChildEvent<>(snapshot.getKey(), snapshot, RxFirebaseChildEvent.EventType.CHANGED));
                }

                @Override
                public void onChildRemoved(DataSnapshot snapshot) {
                    subscriber.onNext(new RxFirebaseChildEvent<>(snapshot.getKey(), snapshot, RxFirebaseChildEvent.EventType.REMOVED));
                }

                @Override
                public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
                    subscriber.onNext(new RxFirebaseChildEvent<>(snapshot.getKey(), snapshot, RxFirebaseChildEvent.EventType.MOVED));
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    subscriber.onError(error.toException());
                }
            };
            query.addChildEventListener(listener);
            subscriber.add(Subscriptions.create(() -> query.removeEventListener(listener)));
        });
    }
}
