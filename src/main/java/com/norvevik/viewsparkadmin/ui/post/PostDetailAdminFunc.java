/*
 * Adapts an RxJava Func1 so each emitted AdminApi is passed to PostDetailFragment.adminSearch with
 * the captured fragment and query, and returns its result.
 */
package com.norvevik.viewsparkadmin.ui.post;

import com.norvevik.viewsparkadmin.api.AdminApi;

import rx.functions.Func1;

@lombok.AllArgsConstructor(staticName = "create")
final class PostDetailAdminFunc implements Func1 {
    private final PostDetailFragment fragment;
    private final String query;

    @Override
    public Object call(Object _api) {
        return PostDetailFragment.adminSearch(fragment, query, (AdminApi) _api);
    }
}
