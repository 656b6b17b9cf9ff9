/*
 * Captures a fragment and a search query string at creation. Once a SearchApi arrives through this
 * raw RxJava Action1, DonorListFragment.onSearchQuery gets all three, and the query stays fixed
 * for each instance.
 */
package com.norvevik.viewsparkadmin.ui.donor;

import com.norvevik.viewsparkadmin.api.SearchApi;

import rx.functions.Action1;

final class SearchQueryAction implements Action1 {
    private final DonorListFragment fragment;
    private final String query;

    private SearchQueryAction(final DonorListFragment fragment, final String query) {
        this.fragment = fragment;
        this.query = query;
    }

    public static Action1 create(final DonorListFragment fragment, final String query) {
        return new SearchQueryAction(fragment, query);
    }

    @Override public void call(final Object o) {
        DonorListFragment.onSearchQuery(fragment, query, (SearchApi) o);
    }
}
