package com.norvevik.viewsparkadmin.ui.post;

import com.norvevik.viewsparkadmin.api.AdminApi;

import rx.functions.Action1;

/**
 * Forwards each AdminApi to unpublishPost. The fragment is held strongly for as long as this action
 * is referenced.
 */
final class ApiResponseHandler implements Action1<AdminApi> {
    private final PostDetailFragment fragment;

    private ApiResponseHandler(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<AdminApi> create(PostDetailFragment fragment) {
        return new ApiResponseHandler(fragment);
    }

    @Override
    public void call(AdminApi adminApi) {
        fragment.unpublishPost(adminApi);
    }
}
