/*
 * Action1 that passes each error, cast to Throwable, with the captured fragment to
 * PostListFragment.handleError.
 */
package com.norvevik.viewsparkadmin.ui.post;

import rx.functions.Action1;

@lombok.AllArgsConstructor(staticName = "create")
final class PostListFailureAction implements Action1 {
    private final PostListFragment fragment;

    @Override
    public void call(Object _error) {
        PostListFragment.handleError(fragment, (java.lang.Throwable) _error);
    }
}
