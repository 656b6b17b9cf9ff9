/*
 * Adapts the fragment's withDismiss to an Action1 of Throwable, so an Rx error callback can pass
 * each error straight to it.
 */
package com.norvevik.viewsparkadmin.ui.post;

import rx.functions.Action1;

final class DismissErrorAction implements Action1<Throwable> {
    private final PostDetailFragment fragment;

    private DismissErrorAction(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<Throwable> create(PostDetailFragment fragment) {
        return new DismissErrorAction(fragment);
    }

    @Override
    public void call(Throwable throwable) {
        fragment.withDismiss(throwable);
    }
}
