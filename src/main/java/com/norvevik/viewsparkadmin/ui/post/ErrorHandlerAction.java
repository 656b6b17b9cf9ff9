/*
 * Another Throwable Action1, this one sending each error to the fragment's onError instead of
 * errorHandler; which one a caller attaches decides the handling path.
 */
package com.norvevik.viewsparkadmin.ui.post;

import rx.functions.Action1;

final class ErrorHandlerAction implements Action1<Throwable> {
    private final PostDetailFragment fragment;

    private ErrorHandlerAction(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<Throwable> create(PostDetailFragment fragment) {
        return new ErrorHandlerAction(fragment);
    }

    @Override
    public void call(Throwable throwable) {
        fragment.onError(throwable);
    }
}
