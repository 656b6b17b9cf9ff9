/*
 * Connects a swipe-to-refresh gesture to a reload. When the SwipeRefreshLayout reports a pull,
 * onRefresh calls reload on the ScheduledDonationListFragment passed to create.
 */
package com.norvevik.viewsparkadmin.ui.donations;

import android.support.v4.widget.SwipeRefreshLayout;

final class ScheduledDonationListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final ScheduledDonationListFragment fragment;

    private ScheduledDonationListRefreshListener(ScheduledDonationListFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(ScheduledDonationListFragment fragment) {
        return new ScheduledDonationListRefreshListener(fragment);
    }

    @Override
    public void onRefresh() {
        fragment.reload();
    }
}
