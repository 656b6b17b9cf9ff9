/*
 * Bridges a raw RxJava Action1 to DonorListFragment.onDonorsLoaded, passing along the fragment
 * captured at creation.
 */
package com.norvevik.viewsparkadmin.ui.donor;

import com.norvevik.viewsparkadmin.api.dto.DonorResponse;

import rx.functions.Action1;

final class DonorResultAction implements Action1 {
    private final DonorListFragment fragment;

    private DonorResultAction(final DonorListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(final DonorListFragment fragment) {
        return new DonorResultAction(fragment);
    }

    @Override public void call(final Object o) {
        // The raw Action1 receives an Object, so any value that is not a DonorResponse throws
        // ClassCastException here.
        DonorListFragment.onDonorsLoaded(fragment, (DonorResponse) o);
    }
}
