/*
 * An Action1 for the update path: it casts the emitted value to a raw List and passes it, with the
 * captured fragment, to ScheduledDonationListFragment.setPayments.
 */
package com.norvevik.viewsparkadmin.ui.donations;

import java.util.List;

import rx.functions.Action1;

final class ScheduledDonationListUpdateAction implements Action1 {
    private final ScheduledDonationListFragment fragment;

    private ScheduledDonationListUpdateAction(ScheduledDonationListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ScheduledDonationListFragment fragment) {
        return new ScheduledDonationListUpdateAction(fragment);
    }

    @Override
    public void call(Object object) {
        ScheduledDonationListFragment.setPayments(fragment, (List) object);
    }
}
