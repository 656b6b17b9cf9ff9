/*
 * Action1 that forwards each error, cast to Throwable, with the captured fragment to
 * PostDetailFragment.handleErrorResponse.
 */
package com.norvevik.viewsparkadmin.ui.post;

import rx.functions.Action1;

@lombok.AllArgsConstructor(staticName = "create")
final class PostDetailErrorHandler implements Action1 {
    private final PostDetailFragment fragment;

    @Override
    public void call(Object _error) {
        PostDetailFragment.handleErrorResponse(fragment, (java.lang.Throwable) _error);
    }
}
