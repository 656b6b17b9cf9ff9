/*
 * Holds one fragment for its lifetime; the private constructor makes create, which returns it
 * typed only as a plain Action0, the only way to build one.
 */
package com.norvevik.viewsparkadmin.ui.post.pending;

import rx.functions.Action0;

/**
 * Argument-free Rx callback that forwards to PendingPostListFragment.setLoading(false) for the captured
 * fragment.
 */
final class HideProgressAction implements Action0 {
    private final PendingPostListFragment fragment;

    private HideProgressAction(PendingPostListFragment fragment) {

        this.fragment = fragment;
    }

    public static Action0 create(PendingPostListFragment fragment) {

        return new HideProgressAction(fragment);
    }

    @Override
    public void call() {

        fragment.setLoading(false);
    }
}
