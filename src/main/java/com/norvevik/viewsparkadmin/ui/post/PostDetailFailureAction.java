/*
 * Shared stateless Action1 that casts each failure to Throwable and reports it through the static
 * PostDetailFragment.handleFailure, with no fragment instance needed.
 */
package com.norvevik.viewsparkadmin.ui.post;

import rx.functions.Action1;

final class PostDetailFailureAction implements Action1 {
    private static final PostDetailFailureAction INSTANCE = new PostDetailFailureAction();

    private PostDetailFailureAction() {}

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object _failure) {
        PostDetailFragment.handleFailure((java.lang.Throwable) _failure);
    }
}
