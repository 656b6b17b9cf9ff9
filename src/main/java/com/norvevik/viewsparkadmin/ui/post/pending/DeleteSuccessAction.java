/*
 * Success callback for deleting one captured post that removes it from the fragment's shared list,
 * refreshes the adapter and sends a confirmation text up through actionsListener.onQuerySelected.
 */
package com.norvevik.viewsparkadmin.ui.post.pending;

import com.norvevik.viewspark.database.models.Post;

import rx.functions.Action1;

final class DeleteSuccessAction implements Action1 {
    private final PendingPostListFragment fragment;

    private final Post post;

    private DeleteSuccessAction(PendingPostListFragment fragment, Post post) {

        this.fragment = fragment;
        this.post = post;
    }

    public static Action1 create(PendingPostListFragment fragment, Post post) {
        return new DeleteSuccessAction(fragment, post);
    }

    @Override
    public void call(Object o) {
        // remove(Object) drops the first equal entry and changes nothing if the post is already
        // gone.
        fragment.posts.remove(post);
        fragment.adapter.notifyDataSetChanged();
        fragment.actionsListener.onQuerySelected("Post deleted successfully.");
    }
}
