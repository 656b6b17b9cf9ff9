/*
 * Routes each emitted value, cast to SearchApi, into DonorListFragment.onSearchApiLoaded together
 * with the fragment held since create. A non-SearchApi value fails at the cast.
 */
package com.norvevik.viewsparkadmin.ui.donor;

import com.norvevik.viewsparkadmin.api.SearchApi;

import rx.functions.Action1;

final class SearchApiResultAction implements Action1 {
    private final DonorListFragment fragment;

    private SearchApiResultAction(final DonorListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(final DonorListFragment fragment) {
        return new SearchApiResultAction(fragment);
    }

    @Override public void call(final Object o) {
        DonorListFragment.onSearchApiLoaded(fragment, (SearchApi) o);
    }
}
