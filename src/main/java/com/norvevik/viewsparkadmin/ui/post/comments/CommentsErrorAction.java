/*
 * RxJava error callback that casts the emitted value to Throwable and hands it, with the fragment
 * captured at creation, to PostCommentsListFragment.onBanFailed.
 */
package com.norvevik.viewsparkadmin.ui.post.comments;

import rx.functions.Action1;

final class CommentsErrorAction implements Action1 {
    private final PostCommentsListFragment fragment;

    private CommentsErrorAction(PostCommentsListFragment fragment) {

        this.fragment = fragment;
    }

    public static Action1 create(PostCommentsListFragment fragment) {
        return new CommentsErrorAction(fragment);
    }

    @Override
    public void call(Object o) {
        PostCommentsListFragment.onBanFailed(fragment, (Throwable) o);
    }
}
