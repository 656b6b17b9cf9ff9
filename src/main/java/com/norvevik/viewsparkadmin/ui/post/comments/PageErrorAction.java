/*
 * RxJava error callback holding one fragment; it casts the emitted value to Throwable and passes
 * both to PostCommentsListFragment.onCommentDeleteFailed.
 */
package com.norvevik.viewsparkadmin.ui.post.comments;

import rx.functions.Action1;

final class PageErrorAction implements Action1 {
    private final PostCommentsListFragment fragment;

    private PageErrorAction(PostCommentsListFragment fragment) {

        this.fragment = fragment;
    }

    public static Action1 create(PostCommentsListFragment fragment) {
        return new PageErrorAction(fragment);
    }

    @Override
    public void call(Object o) {
        PostCommentsListFragment.onCommentDeleteFailed(fragment, (Throwable) o);
    }
}
