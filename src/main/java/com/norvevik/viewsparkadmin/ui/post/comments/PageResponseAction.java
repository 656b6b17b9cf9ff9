/*
 * RxJava success callback that remembers a fragment and a page number at creation, then casts the
 * emitted value to ResponseBody and forwards all three to
 * PostCommentsListFragment.onCommentDeleted.
 */
package com.norvevik.viewsparkadmin.ui.post.comments;

import okhttp3.ResponseBody;

import rx.functions.Action1;

final class PageResponseAction implements Action1 {
    private final PostCommentsListFragment fragment;
    private final int page;

    private PageResponseAction(PostCommentsListFragment fragment, int page) {

        this.fragment = fragment;
        this.page = page;
    }

    public static Action1 create(PostCommentsListFragment fragment, int page) {
        return new PageResponseAction(fragment, page);
    }

    @Override
    public void call(Object o) {
        PostCommentsListFragment.onCommentDeleted(fragment, page, (ResponseBody) o);
    }
}
