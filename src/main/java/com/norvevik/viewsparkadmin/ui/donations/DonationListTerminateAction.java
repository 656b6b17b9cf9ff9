/*
 * Wraps DonationListFragment.hideLoading for one captured fragment as an RxJava Action0, so the
 * hook takes no emitted value and needs only the fragment.
 */
package com.norvevik.viewsparkadmin.ui.donations;

import rx.functions.Action0;

final class DonationListTerminateAction implements Action0 {
    private final DonationListFragment fragment;

    private DonationListTerminateAction(DonationListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(DonationListFragment fragment) {
        return new DonationListTerminateAction(fragment);
    }

    @Override
    public void call() {
        DonationListFragment.hideLoading(fragment);
    }
}
