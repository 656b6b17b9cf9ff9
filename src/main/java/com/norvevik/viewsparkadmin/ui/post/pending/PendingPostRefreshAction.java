/*
 * Swipe-refresh listener that forwards each pull-to-refresh gesture to the fragment's reloadPosts,
 * which later stops the indicator through RefreshFinishedAction.
 */
package com.norvevik.viewsparkadmin.ui.post.pending;

import android.support.v4.widget.SwipeRefreshLayout;

final class PendingPostRefreshAction implements SwipeRefreshLayout.OnRefreshListener {
    private final PendingPostListFragment fragment;

    private PendingPostRefreshAction(PendingPostListFragment fragment) {

        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(PendingPostListFragment fragment) {
        return new PendingPostRefreshAction(fragment);
    }

    @Override
    public void onRefresh() {
        fragment.reloadPosts();
    }
}
