/*
 * Adapts SwipeRefreshLayout's listener interface to a static MessagesListFragment method by
 * supplying the fragment instance it needs.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Routes pull-to-refresh gestures on the message list to MessagesListFragment.onRefresh.
 */
final class MessagesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final MessagesListFragment fragment;

    private MessagesRefreshListener(MessagesListFragment messagesListFragment) {
        this.fragment = messagesListFragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(MessagesListFragment messagesListFragment) {
        // Each call builds a new listener, which keeps a strong reference to the fragment.
        return new MessagesRefreshListener(messagesListFragment);
    }

    @Override
    public void onRefresh() {
        MessagesListFragment.onRefresh(this.fragment);
    }
}
