/*
 * Adapts View.OnClickListener to a static MessagesListFragment method by adding the fragment
 * captured at creation.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import android.view.View;

/**
 * Routes view clicks to MessagesListFragment.onSearchCloseClicked, passing the clicked view.
 */
final class MessagesViewClickAction implements View.OnClickListener {
    private final MessagesListFragment fragment;

    private MessagesViewClickAction(MessagesListFragment messagesListFragment) {
        this.fragment = messagesListFragment;
    }

    public static View.OnClickListener create(MessagesListFragment messagesListFragment) {
        return new MessagesViewClickAction(messagesListFragment);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is passed on as received, so one listener can serve several views and
        // the handler can tell them apart.
        MessagesListFragment.onSearchCloseClicked(this.fragment, view);
    }
}
