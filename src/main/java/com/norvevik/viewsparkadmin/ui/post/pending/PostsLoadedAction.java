/*
 * Success callback for the first load that clears the fragment's list, copies in each post except
 * those typed onlyMms or onlySms, then notifies the adapter.
 */
package com.norvevik.viewsparkadmin.ui.post.pending;

import com.norvevik.viewspark.database.models.Post;

import java.util.List;

import rx.functions.Action1;

final class PostsLoadedAction implements Action1 {
    private final PendingPostListFragment fragment;

    private PostsLoadedAction(PendingPostListFragment fragment) {

        this.fragment = fragment;
    }

    public static Action1 create(PendingPostListFragment fragment) {
        return new PostsLoadedAction(fragment);
    }

    @Override
    public void call(Object o) {
        List<Post> posts = (List<Post>) o;

        fragment.posts.clear();
        for (int i = 0; i < posts.size(); i++) {
            // Posts with a null type are kept: for types null, "onlySms" and "text", two posts
            // remain.
            if (posts.get(i).getPostType() != null && (posts.get(i).getPostType().equals("onlyMms") || posts.get(i).getPostType().equals("onlySms"))){

            } else {
                fragment.posts.add(posts.get(i));
            }
        }

        fragment.adapter.notifyDataSetChanged();
    }
}
