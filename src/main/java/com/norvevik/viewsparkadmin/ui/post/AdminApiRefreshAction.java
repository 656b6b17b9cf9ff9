/*
 * Wraps the fragment's fabShow as an RxJava Action1: each AdminApi value the action receives is
 * passed straight to that method, and the fragment is held strongly meanwhile.
 */
package com.norvevik.viewsparkadmin.ui.post;

import com.norvevik.viewsparkadmin.api.AdminApi;

import rx.functions.Action1;

final class AdminApiRefreshAction implements Action1<AdminApi> {
    private final PostDetailFragment fragment;

    private AdminApiRefreshAction(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<AdminApi> create(PostDetailFragment fragment) {
        return new AdminApiRefreshAction(fragment);
    }

    @Override
    public void call(AdminApi adminApi) {
        fragment.fabShow(adminApi);
    }
}
