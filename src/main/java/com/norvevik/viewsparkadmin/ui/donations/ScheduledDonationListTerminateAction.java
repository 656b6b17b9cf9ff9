/*
 * Wraps ScheduledDonationListFragment.hideLoading for one captured fragment as a no-argument
 * RxJava Action0, so the hook needs no emitted value.
 */
package com.norvevik.viewsparkadmin.ui.donations;

import rx.functions.Action0;

final class ScheduledDonationListTerminateAction implements Action0 {
    private final ScheduledDonationListFragment fragment;

    private ScheduledDonationListTerminateAction(ScheduledDonationListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(ScheduledDonationListFragment fragment) {
        return new ScheduledDonationListTerminateAction(fragment);
    }

    @Override
    public void call() {
        ScheduledDonationListFragment.hideLoading(fragment);
    }
}
