/*
 * Pairs an Rx completion signal, which has no value, with the MessagesListFragment captured at
 * creation, so the static page-finished handler gets its instance.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import rx.functions.Action0;

/**
 * A completion callback with no value, forwarding to MessagesListFragment.onNextPageFinished.
 */
final class MessagesCompleteAction implements Action0 {
    private final MessagesListFragment fragment;

    private MessagesCompleteAction(MessagesListFragment messagesListFragment) {
        this.fragment = messagesListFragment;
    }

    public static Action0 create(MessagesListFragment messagesListFragment) {
        return new MessagesCompleteAction(messagesListFragment);
    }

    @Override
    public void call() {
        // The action keeps no state besides the fragment, so repeated calls behave identically.
        MessagesListFragment.onNextPageFinished(this.fragment);
    }
}
