/*
 * Shared stateless Action1 that casts each error to Throwable and passes it to the static
 * PostContainerFragment.handleError; no fragment instance is captured.
 */
package com.norvevik.viewsparkadmin.ui.post;

import rx.functions.Action1;

final class PostListErrorHandler implements Action1 {
    private static final PostListErrorHandler INSTANCE = new PostListErrorHandler();

    private PostListErrorHandler() {}

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object _error) {
        PostContainerFragment.handleError((java.lang.Throwable) _error);
    }
}
