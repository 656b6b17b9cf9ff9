/*
 * Adapts the fragment's apiErrorHandler to RxJava's Action1, so each emitted AdminApi is forwarded
 * to it; the fragment stays strongly referenced while this action is held.
 */
package com.norvevik.viewsparkadmin.ui.post;

import com.norvevik.viewsparkadmin.api.AdminApi;

import rx.functions.Action1;

final class AdminApiAction implements Action1<AdminApi> {
    private final PostDetailFragment fragment;

    private AdminApiAction(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<AdminApi> create(PostDetailFragment fragment) {
        return new AdminApiAction(fragment);
    }

    @Override
    public void call(AdminApi adminApi) {
        fragment.apiErrorHandler(adminApi);
    }
}
