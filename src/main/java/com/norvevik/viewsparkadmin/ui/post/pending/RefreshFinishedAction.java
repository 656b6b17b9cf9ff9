/*
 * Termination hook for a pull-to-refresh reload that hides the swipe indicator after either
 * success or error; unlike the first load, it leaves setLoading untouched.
 */
package com.norvevik.viewsparkadmin.ui.post.pending;

import rx.functions.Action0;

final class RefreshFinishedAction implements Action0 {
    private final PendingPostListFragment fragment;

    private RefreshFinishedAction(PendingPostListFragment fragment) {

        this.fragment = fragment;
    }

    public static Action0 create(PendingPostListFragment fragment) {
        return new RefreshFinishedAction(fragment);
    }

    @Override
    public void call() {
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
