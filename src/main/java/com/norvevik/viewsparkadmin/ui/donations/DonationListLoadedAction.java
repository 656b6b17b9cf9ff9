/*
 * An Action1 for the success path of donation loading: it casts the emitted value to a raw List
 * and passes it, with the captured fragment, to DonationListFragment.setDonations.
 */
package com.norvevik.viewsparkadmin.ui.donations;

import java.util.List;

import rx.functions.Action1;

final class DonationListLoadedAction implements Action1 {
    private final DonationListFragment fragment;

    private DonationListLoadedAction(DonationListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(DonationListFragment fragment) {
        return new DonationListLoadedAction(fragment);
    }

    @Override
    public void call(Object object) {
        DonationListFragment.setDonations(fragment, (List) object);
    }
}
