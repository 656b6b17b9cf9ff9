/*
 * Success callback for publishing one captured post: the post leaves the pending list, the adapter
 * is notified, and a confirmation string goes to the parent through onQuerySelected.
 */
package com.norvevik.viewsparkadmin.ui.post.pending;

import com.norvevik.viewspark.database.models.Post;

import rx.functions.Action1;

final class PublishSuccessAction implements Action1 {
    private final PendingPostListFragment fragment;

    private final Post post;

    private PublishSuccessAction(PendingPostListFragment fragment, Post post) {

        this.fragment = fragment;
        this.post = post;
    }

    public static Action1 create(PendingPostListFragment fragment, Post post) {
        return new PublishSuccessAction(fragment, post);
    }

    @Override
    public void call(Object o) {
        // Removal relies on the post's equals, and a post with no match leaves the list unchanged.
        fragment.posts.remove(post);
        fragment.adapter.notifyDataSetChanged();
        fragment.actionsListener.onQuerySelected("Post published successfully.");
    }
}
