/*
 * Wraps a MessagesListFragment in an untyped Action1, so that an Rx error reaches the static
 * next-page error handler with its fragment.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import rx.functions.Action1;

/**
 * An error callback that forwards to MessagesListFragment.onNextPageError.
 */
final class MessagesLoadFailureAction implements Action1 {
    private final MessagesListFragment fragment;

    private MessagesLoadFailureAction(MessagesListFragment messagesListFragment) {
        this.fragment = messagesListFragment;
    }

    public static Action1 create(MessagesListFragment messagesListFragment) {
        return new MessagesLoadFailureAction(messagesListFragment);
    }

    @Override
    public void call(Object obj) {
        // A non-Throwable value throws ClassCastException at this cast.
        MessagesListFragment.onNextPageError(this.fragment, (Throwable) obj);
    }
}
