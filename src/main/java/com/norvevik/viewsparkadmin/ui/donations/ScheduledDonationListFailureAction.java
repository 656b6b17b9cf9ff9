/*
 * The error callback for the update path: it casts the emitted value to Throwable and passes it,
 * with the captured fragment, to ScheduledDonationListFragment.onUpdateError, separate from the
 * load path that goes to onLoadError.
 */
package com.norvevik.viewsparkadmin.ui.donations;

import rx.functions.Action1;

final class ScheduledDonationListFailureAction implements Action1 {
    private final ScheduledDonationListFragment fragment;

    private ScheduledDonationListFailureAction(ScheduledDonationListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ScheduledDonationListFragment fragment) {
        return new ScheduledDonationListFailureAction(fragment);
    }

    @Override
    public void call(Object object) {
        ScheduledDonationListFragment.onUpdateError(fragment, (Throwable) object);
    }
}
