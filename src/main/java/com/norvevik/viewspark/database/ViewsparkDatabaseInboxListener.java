/*
 * Bridges Firebase child events for a list of inbox entries into InboxItemEvent values on an Rx
 * subscriber. Each added, changed or removed child yields one event that holds the child key as
 * the post id and the stored number, negated, as the timestamp. Moves are ignored, and a
 * cancellation fails the stream.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.norvevik.viewspark.database.models.EventType;
import com.norvevik.viewspark.database.models.InboxItemEvent;

import rx.Subscriber;

class ViewsparkDatabaseInboxListener implements ChildEventListener {

    final ViewsparkDatabase database;
    final Subscriber subscriber;

    ViewsparkDatabaseInboxListener(ViewsparkDatabase database, Subscriber subscriber) {
        this.database = database;
        this.subscriber = subscriber;
    }

    @Override
    public void onChildAdded(DataSnapshot snapshot, String s) {
        InboxItemEvent event = InboxItemEvent.builder()
                .eventType(EventType.CREATED)
                .postId(snapshot.getKey())
                .timestamp(-snapshot.getValue(Long.class))
                .build();
        subscriber.onNext(event);
    }

    @Override
    public void onChildChanged(DataSnapshot snapshot, String s) {
        InboxItemEvent event = InboxItemEvent.builder()
                .eventType(EventType.MODIFIED)
                .postId(snapshot.getKey())
                .timestamp(-snapshot.getValue(Long.class))
                .build();
        subscriber.onNext(event);
    }

    @Override
    public void onChildRemoved(DataSnapshot snapshot) {
        InboxItemEvent event = InboxItemEvent.builder()
                .eventType(EventType.REMOVED)
                .postId(snapshot.getKey())
                .timestamp(-snapshot.getValue(Long.class))
                .build();
        subscriber.onNext(event);
    }

    @Override
    public void onChildMoved(DataSnapshot snapshot, String s) {
    }

    /**
     * The DatabaseError is wrapped as an exception and passed to onError, which terminates the
     * subscriber's stream.
     */
    @Override
    public void onCancelled(DatabaseError error) {
        subscriber.onError(error.toException());
    }
}
