/*
 * Action1 that casts each error to Throwable and passes it, with the captured fragment, to
 * PostDetailFragment.handleLoadError.
 */
package com.norvevik.viewsparkadmin.ui.post;

import rx.functions.Action1;

@lombok.AllArgsConstructor(staticName = "create")
final class PostDetailErrorAction implements Action1 {
    private final PostDetailFragment fragment;

    @Override
    public void call(Object _error) {
        PostDetailFragment.handleLoadError(fragment, (java.lang.Throwable) _error);
    }
}
