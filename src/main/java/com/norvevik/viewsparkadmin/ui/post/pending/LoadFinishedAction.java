/*
 * Termination hook for the first load that calls setLoading(false), swapping the progress bar for
 * the list and re-enabling swipe refresh after either success or error.
 */
package com.norvevik.viewsparkadmin.ui.post.pending;

import rx.functions.Action0;

final class LoadFinishedAction implements Action0 {
    private final PendingPostListFragment fragment;

    private LoadFinishedAction(PendingPostListFragment fragment) {

        this.fragment = fragment;
    }

    public static Action0 create(PendingPostListFragment fragment) {
        return new LoadFinishedAction(fragment);
    }

    @Override
    public void call() {
        fragment.setLoading(false);
    }
}
