/*
 * Action1 that casts each emitted value to a Guava Optional and hands it, with the captured
 * fragment, to PostDetailFragment.handleComment.
 */
package com.norvevik.viewsparkadmin.ui.post;

import rx.functions.Action1;

@lombok.AllArgsConstructor(staticName = "create")
final class PostDetailCommentAction implements Action1 {
    private final PostDetailFragment fragment;

    @Override
    public void call(Object _comment) {
        PostDetailFragment.handleComment(fragment, (com.google.common.base.Optional) _comment);
    }
}
