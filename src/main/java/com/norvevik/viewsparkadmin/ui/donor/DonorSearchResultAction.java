/*
 * Turns a raw RxJava Action1 into a call to DonorListFragment.onSearchResult for the fragment
 * supplied to create.
 */
package com.norvevik.viewsparkadmin.ui.donor;

import com.norvevik.viewsparkadmin.api.dto.PaginatedResponse;

import rx.functions.Action1;

final class DonorSearchResultAction implements Action1 {
    private final DonorListFragment fragment;

    private DonorSearchResultAction(final DonorListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(final DonorListFragment fragment) {
        return new DonorSearchResultAction(fragment);
    }

    @Override public void call(final Object o) {
        // The cast uses the raw PaginatedResponse type, so no element type is checked here; a
        // value of any other class throws ClassCastException.
        DonorListFragment.onSearchResult(fragment, (PaginatedResponse) o);
    }
}
