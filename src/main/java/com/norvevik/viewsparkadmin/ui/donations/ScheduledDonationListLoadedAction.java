/*
 * An Action1 for the success path of subscription loading: it casts the emitted value to a raw
 * List and hands it, with the captured fragment, to
 * ScheduledDonationListFragment.setSubscriptions.
 */
package com.norvevik.viewsparkadmin.ui.donations;

import java.util.List;

import rx.functions.Action1;

final class ScheduledDonationListLoadedAction implements Action1 {
    private final ScheduledDonationListFragment fragment;

    private ScheduledDonationListLoadedAction(ScheduledDonationListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ScheduledDonationListFragment fragment) {
        return new ScheduledDonationListLoadedAction(fragment);
    }

    @Override
    public void call(Object object) {
        ScheduledDonationListFragment.setSubscriptions(fragment, (List) object);
    }
}
