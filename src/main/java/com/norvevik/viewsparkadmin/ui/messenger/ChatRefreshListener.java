/*
 * Adapts SwipeRefreshLayout's listener interface to a static ChatDetailFragment method by carrying
 * the fragment instance that the method needs.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Routes pull-to-refresh gestures to ChatDetailFragment.onPulledToRefresh; this class does not stop the
 * refresh indicator.
 */
final class ChatRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final ChatDetailFragment fragment;

    private ChatRefreshListener(ChatDetailFragment chatDetailFragment) {
        this.fragment = chatDetailFragment;
    }

    /**
     * Each call creates a new listener holding the given fragment; callers only see the interface
     * type.
     */
    public static SwipeRefreshLayout.OnRefreshListener create(ChatDetailFragment chatDetailFragment) {
        return new ChatRefreshListener(chatDetailFragment);
    }

    @Override
    public void onRefresh() {
        ChatDetailFragment.onPulledToRefresh(this.fragment);
    }
}
