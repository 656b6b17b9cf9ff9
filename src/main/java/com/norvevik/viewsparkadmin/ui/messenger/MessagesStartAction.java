/*
 * Gives an Rx completion, which carries no value, the MessagesListFragment instance that the
 * static latest-chats-finished handler needs.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import rx.functions.Action0;

/**
 * A no-value callback that forwards to MessagesListFragment.onLatestChatsFinished.
 */
final class MessagesStartAction implements Action0 {
    private final MessagesListFragment fragment;

    private MessagesStartAction(MessagesListFragment messagesListFragment) {
        this.fragment = messagesListFragment;
    }

    public static Action0 create(MessagesListFragment messagesListFragment) {
        return new MessagesStartAction(messagesListFragment);
    }

    @Override
    public void call() {
        // No state besides the fragment is kept, so repeated calls behave identically.
        MessagesListFragment.onLatestChatsFinished(this.fragment);
    }
}
