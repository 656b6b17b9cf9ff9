/*
 * Passes a SearchApi received through a raw RxJava Action1 to DonorListFragment.onSearchApiReady,
 * along with the stored fragment. The cast in call throws ClassCastException for other types.
 */
package com.norvevik.viewsparkadmin.ui.donor;

import com.norvevik.viewsparkadmin.api.SearchApi;

import rx.functions.Action1;

final class SearchApiAction implements Action1 {
    private final DonorListFragment fragment;

    private SearchApiAction(final DonorListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(final DonorListFragment fragment) {
        return new SearchApiAction(fragment);
    }

    @Override public void call(final Object o) {
        DonorListFragment.onSearchApiReady(fragment, (SearchApi) o);
    }
}
