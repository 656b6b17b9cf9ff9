/*
 * Binds a Set captured at creation to the fragment's setMediaTypes, so each AdminApi delivered to
 * this Action1 is forwarded together with that same Set.
 */
package com.norvevik.viewsparkadmin.ui.post;

import com.norvevik.viewsparkadmin.api.AdminApi;

import java.util.Set;

import rx.functions.Action1;

final class AdminApiSetAction implements Action1<AdminApi> {
    private final PostDetailFragment fragment;
    /**
     * Raw Set, so element types are unchecked; the same instance goes along on every call.
     */
    private final Set set;

    private AdminApiSetAction(PostDetailFragment fragment, Set set) {
        this.fragment = fragment;
        this.set = set;
    }

    public static Action1<AdminApi> create(PostDetailFragment fragment, Set set) {
        return new AdminApiSetAction(fragment, set);
    }

    @Override
    public void call(AdminApi adminApi) {
        fragment.setMediaTypes(set, adminApi);
    }
}
