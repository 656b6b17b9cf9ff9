/*
 * Termination hook for the delete request that calls setLoading(false), hiding the progress bar
 * and showing the list again whether the delete succeeded or failed.
 */
package com.norvevik.viewsparkadmin.ui.post.pending;

import rx.functions.Action0;

final class DeleteFinishedAction implements Action0 {
    private final PendingPostListFragment fragment;

    private DeleteFinishedAction(PendingPostListFragment fragment) {

        this.fragment = fragment;
    }

    public static Action0 create(PendingPostListFragment fragment) {
        return new DeleteFinishedAction(fragment);
    }

    @Override
    public void call() {
        fragment.setLoading(false);
    }
}
