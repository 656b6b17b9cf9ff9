/*
 * Packages a DonorListFragment as an RxJava Action0, so a no-argument completion callback invokes
 * DonorListFragment.onSearchComplete for it.
 */
package com.norvevik.viewsparkadmin.ui.donor;

import rx.functions.Action0;

final class SearchCompleteAction implements Action0 {
    private final DonorListFragment fragment;

    private SearchCompleteAction(final DonorListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(final DonorListFragment fragment) {
        return new SearchCompleteAction(fragment);
    }

    @Override public void call() {
        DonorListFragment.onSearchComplete(fragment);
    }
}
