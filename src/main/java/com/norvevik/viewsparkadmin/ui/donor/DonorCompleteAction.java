/*
 * Wraps a DonorListFragment in an RxJava Action0, so a no-argument callback such as a stream's
 * completion handler forwards to DonorListFragment.onDonorsComplete with that fragment.
 */
package com.norvevik.viewsparkadmin.ui.donor;

import rx.functions.Action0;

final class DonorCompleteAction implements Action0 {
    private final DonorListFragment fragment;

    private DonorCompleteAction(final DonorListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(final DonorListFragment fragment) {
        return new DonorCompleteAction(fragment);
    }

    @Override public void call() {
        DonorListFragment.onDonorsComplete(fragment);
    }
}
