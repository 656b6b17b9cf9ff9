/*
 * Turns child events under a Firebase query into CommentEvent values pushed to an Rx subscriber,
 * bridging callback-style updates into a stream. Additions, changes and removals each emit one
 * event keyed by the child key, and only additions also carry the comment built through the shared
 * database's snapshot mapper. A cancellation ends the stream with an error.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.norvevik.viewspark.database.models.Comment;
import com.norvevik.viewspark.database.models.CommentEvent;
import com.norvevik.viewspark.database.models.EventType;

import rx.Subscriber;

class ViewsparkDatabaseCommentListener implements ChildEventListener {

    final ViewsparkDatabase database;
    final Subscriber subscriber;

    ViewsparkDatabaseCommentListener(ViewsparkDatabase database, Subscriber subscriber) {
        this.database = database;
        this.subscriber = subscriber;
    }

    @Override
    public void onChildAdded(DataSnapshot snapshot, String s) {
        // Only this path fills the comment; change and removal events leave it null, so consumers
        // must find the comment by its id for those.
        CommentEvent event = CommentEvent.builder()
                .eventType(EventType.CREATED)
                .comment(database.snapshotToIdentifiable(snapshot, Comment.class))
                .commentId(snapshot.getKey())
                .timestamp(snapshot.getValue(Long.class))
                .build();
        subscriber.onNext(event);
    }

    @Override
    public void onChildChanged(DataSnapshot snapshot, String s) {
        CommentEvent event = CommentEvent.builder()
                .eventType(EventType.MODIFIED)
                .commentId(snapshot.getKey())
                .timestamp(snapshot.getValue(Long.class))
                .build();
        subscriber.onNext(event);
    }

    @Override
    public void onChildRemoved(DataSnapshot snapshot) {
        CommentEvent event = CommentEvent.builder()
                .eventType(EventType.REMOVED)
                .commentId(snapshot.getKey())
                .timestamp(snapshot.getValue(Long.class))
                .build();
        subscriber.onNext(event);
    }

    /**
     * A pure reorder emits nothing, so the stream sees no event when a child only changes
     * position.
     */
    @Override
    public void onChildMoved(DataSnapshot snapshot, String s) {
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // onError terminates the subscriber's stream, so under the Rx contract no later events
        // reach it.
        subscriber.onError(error.toException());
    }
}
