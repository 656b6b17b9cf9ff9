/*
 * Rx callback that takes an emitted AdminApi and asks the captured fragment to delete the captured
 * post with it, so each instance serves exactly one post.
 */
package com.norvevik.viewsparkadmin.ui.post.pending;

import com.norvevik.viewspark.database.models.Post;
import com.norvevik.viewsparkadmin.api.AdminApi;

import rx.functions.Action1;

final class PendingPostAdminAction implements Action1 {
    private final PendingPostListFragment fragment;

    private final Post post;

    private PendingPostAdminAction(PendingPostListFragment fragment, Post post) {

        this.fragment = fragment;

        this.post = post;
    }

    public static Action1 create(PendingPostListFragment fragment, Post post) {

        return new PendingPostAdminAction(fragment, post);
    }

    @Override
    public void call(Object adminApi) {

        // The argument arrives untyped; anything but an AdminApi throws ClassCastException here.
        fragment.performDelete(post, (AdminApi) adminApi);
    }
}
