/*
 * Shared stateless Action1 that casts each error to Throwable and passes it to the static
 * PostListAdapter.logError; no adapter instance is involved.
 */
package com.norvevik.viewsparkadmin.ui.post;

import rx.functions.Action1;

final class PostListAdapterErrorAction implements Action1 {
    private static final PostListAdapterErrorAction INSTANCE = new PostListAdapterErrorAction();

    private PostListAdapterErrorAction() {}

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object _error) {
        PostListAdapter.logError((java.lang.Throwable) _error);
    }
}
