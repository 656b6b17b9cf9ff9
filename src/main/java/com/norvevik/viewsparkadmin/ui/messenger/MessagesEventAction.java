/*
 * Pairs each InboxEvent from an Rx stream with the MessagesListFragment captured at creation, so
 * the static event handler receives both.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import com.norvevik.viewspark.database.models.InboxEvent;

import rx.functions.Action1;

/**
 * Forwards each InboxEvent emission to MessagesListFragment.onInboxEvent.
 */
final class MessagesEventAction implements Action1 {
    private final MessagesListFragment fragment;

    private MessagesEventAction(MessagesListFragment messagesListFragment) {
        this.fragment = messagesListFragment;
    }

    public static Action1 create(MessagesListFragment messagesListFragment) {
        return new MessagesEventAction(messagesListFragment);
    }

    @Override
    public void call(Object obj) {
        // This cast is the only type check on the raw Action1; a value that is not an InboxEvent
        // throws ClassCastException.
        MessagesListFragment.onInboxEvent(this.fragment, (InboxEvent) obj);
    }
}
