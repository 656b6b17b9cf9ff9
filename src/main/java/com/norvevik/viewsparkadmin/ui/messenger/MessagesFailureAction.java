/*
 * Wraps a MessagesListFragment in an untyped Action1, so that an Rx error signal reaches the
 * static inbox-error handler together with its fragment.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import rx.functions.Action1;

/**
 * An error callback that forwards to MessagesListFragment.onInboxError.
 */
final class MessagesFailureAction implements Action1 {
    private final MessagesListFragment fragment;

    private MessagesFailureAction(MessagesListFragment messagesListFragment) {
        this.fragment = messagesListFragment;
    }

    public static Action1 create(MessagesListFragment messagesListFragment) {
        return new MessagesFailureAction(messagesListFragment);
    }

    @Override
    public void call(Object obj) {
        // The cast to Throwable assumes use only as an error callback.
        MessagesListFragment.onInboxError(this.fragment, (Throwable) obj);
    }
}
