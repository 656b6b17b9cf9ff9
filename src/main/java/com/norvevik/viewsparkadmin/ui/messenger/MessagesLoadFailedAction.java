/*
 * Wraps a MessagesListFragment in an untyped Action1, so that an Rx error reaches the static
 * latest-chats error handler with its fragment.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import rx.functions.Action1;

/**
 * An error callback that forwards to MessagesListFragment.onLatestChatsError.
 */
final class MessagesLoadFailedAction implements Action1 {
    private final MessagesListFragment fragment;

    private MessagesLoadFailedAction(MessagesListFragment messagesListFragment) {
        this.fragment = messagesListFragment;
    }

    public static Action1 create(MessagesListFragment messagesListFragment) {
        return new MessagesLoadFailedAction(messagesListFragment);
    }

    @Override
    public void call(Object obj) {
        // A non-Throwable value throws ClassCastException at this cast.
        MessagesListFragment.onLatestChatsError(this.fragment, (Throwable) obj);
    }
}
