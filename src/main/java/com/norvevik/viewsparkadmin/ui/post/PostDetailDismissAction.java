/*
 * Shared stateless Action1 that casts each error to Throwable and passes it to the static
 * PostDetailFragment.handleFetchError, so no fragment is captured.
 */
package com.norvevik.viewsparkadmin.ui.post;

import rx.functions.Action1;

final class PostDetailDismissAction implements Action1 {
    private static final PostDetailDismissAction INSTANCE = new PostDetailDismissAction();

    private PostDetailDismissAction() {}

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object _error) {
        PostDetailFragment.handleFetchError((java.lang.Throwable) _error);
    }
}
