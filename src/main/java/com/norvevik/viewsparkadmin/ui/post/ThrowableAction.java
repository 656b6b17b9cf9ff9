/*
 * Action1 of Throwable that sends each error to the fragment's onMediaRefreshError, keeping that
 * error route separate from the other Throwable actions in this package.
 */
package com.norvevik.viewsparkadmin.ui.post;

import rx.functions.Action1;

final class ThrowableAction implements Action1<Throwable> {
    private final PostDetailFragment fragment;

    private ThrowableAction(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<Throwable> create(PostDetailFragment fragment) {
        return new ThrowableAction(fragment);
    }

    @Override
    public void call(Throwable throwable) {
        fragment.onMediaRefreshError(throwable);
    }
}
