/*
 * Routes each Throwable from an Rx error path to the fragment's errorHandler through an Action1,
 * holding the fragment strongly while the action is referenced.
 */
package com.norvevik.viewsparkadmin.ui.post;

import rx.functions.Action1;

final class ErrorAction implements Action1<Throwable> {
    private final PostDetailFragment fragment;

    private ErrorAction(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<Throwable> create(PostDetailFragment fragment) {
        return new ErrorAction(fragment);
    }

    @Override
    public void call(Throwable throwable) {
        fragment.errorHandler(throwable);
    }
}
