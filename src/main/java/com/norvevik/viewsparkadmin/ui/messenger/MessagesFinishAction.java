/*
 * Gives an Rx completion, which carries no value, the MessagesListFragment instance that the
 * static phone-search-finished handler requires.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import rx.functions.Action0;

/**
 * A no-value callback that forwards to MessagesListFragment.onPhoneSearchFinished.
 */
final class MessagesFinishAction implements Action0 {
    private final MessagesListFragment fragment;

    private MessagesFinishAction(MessagesListFragment messagesListFragment) {
        this.fragment = messagesListFragment;
    }

    public static Action0 create(MessagesListFragment messagesListFragment) {
        return new MessagesFinishAction(messagesListFragment);
    }

    @Override
    public void call() {
        // Holds a strong reference to the fragment for as long as the action lives.
        MessagesListFragment.onPhoneSearchFinished(this.fragment);
    }
}
