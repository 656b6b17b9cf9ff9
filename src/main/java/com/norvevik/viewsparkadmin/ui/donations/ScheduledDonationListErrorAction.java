/*
 * Routes a load failure to ScheduledDonationListFragment.onLoadError together with the fragment it
 * was created for. Unlike the donation list's shared error action, it needs one instance per
 * fragment because the handler takes the fragment.
 */
package com.norvevik.viewsparkadmin.ui.donations;

import rx.functions.Action1;

final class ScheduledDonationListErrorAction implements Action1 {
    private final ScheduledDonationListFragment fragment;

    private ScheduledDonationListErrorAction(ScheduledDonationListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ScheduledDonationListFragment fragment) {
        return new ScheduledDonationListErrorAction(fragment);
    }

    @Override
    public void call(Object object) {
        ScheduledDonationListFragment.onLoadError(fragment, (Throwable) object);
    }
}
