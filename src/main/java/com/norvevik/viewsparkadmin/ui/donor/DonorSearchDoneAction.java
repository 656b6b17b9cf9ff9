/*
 * Completion callback for a text search. It runs after success or error and hides the loader by
 * calling setLoading(false) on the fragment.
 */
package com.norvevik.viewsparkadmin.ui.donor;

import rx.functions.Action0;

final class DonorSearchDoneAction implements Action0 {
    private final DonorListFragment fragment;

    private DonorSearchDoneAction(DonorListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(DonorListFragment fragment) { return new DonorSearchDoneAction(fragment); }

    @Override
    public void call() {
        fragment.setLoading(false);
    }
}
