package com.norvevik.viewsparkadmin.ui.post.pending;

import rx.functions.Action1;

/**
 * Adapts an Rx error callback to PendingPostListFragment.showReloadError. The untyped argument must be
 * a Throwable, or the cast fails.
 */
final class PendingPostErrorAction implements Action1 {
    private final PendingPostListFragment fragment;

    private PendingPostErrorAction(PendingPostListFragment fragment) {

        this.fragment = fragment;
    }

    public static Action1 create(PendingPostListFragment fragment) {

        return new PendingPostErrorAction(fragment);
    }

    @Override
    public void call(Object throwable) {

        fragment.showReloadError((Throwable) throwable);
    }
}
