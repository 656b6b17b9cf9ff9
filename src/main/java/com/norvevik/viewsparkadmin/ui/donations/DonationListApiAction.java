/*
 * An RxJava Action1 that waits for the emitted AdminApi and passes it, with the fragment captured
 * at creation, to DonationListFragment.fetchDonations.
 */
package com.norvevik.viewsparkadmin.ui.donations;

import com.norvevik.viewsparkadmin.api.AdminApi;

import rx.functions.Action1;

final class DonationListApiAction implements Action1 {
    private final DonationListFragment fragment;

    private DonationListApiAction(DonationListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(DonationListFragment fragment) {
        return new DonationListApiAction(fragment);
    }

    @Override
    public void call(Object object) {
        // The cast assumes the source emits an AdminApi; any other value throws
        // ClassCastException.
        DonationListFragment.fetchDonations(fragment, (AdminApi) object);
    }
}
