/*
 * Func1 that, for each emitted SearchApi, returns PostDetailFragment.searchDonorsWith called with
 * that API, the captured fragment and the captured Boolean flag.
 */
package com.norvevik.viewsparkadmin.ui.post;

import com.norvevik.viewsparkadmin.api.SearchApi;

import rx.functions.Func1;

@lombok.AllArgsConstructor(staticName = "create")
final class PostDetailSearchFunc implements Func1 {
    private final PostDetailFragment fragment;
    private final Boolean flag;

    @Override
    public Object call(Object _api) {
        return PostDetailFragment.searchDonorsWith(fragment, flag, (SearchApi) _api);
    }
}
