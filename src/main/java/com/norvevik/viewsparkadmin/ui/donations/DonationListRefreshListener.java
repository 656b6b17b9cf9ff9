/*
 * Turns a swipe-to-refresh gesture into a reload. The SwipeRefreshLayout calls onRefresh when the
 * user pulls, and the listener calls reload on the DonationListFragment it was created for.
 */
package com.norvevik.viewsparkadmin.ui.donations;

import android.support.v4.widget.SwipeRefreshLayout;

final class DonationListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final DonationListFragment fragment;

    private DonationListRefreshListener(DonationListFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(DonationListFragment fragment) {
        return new DonationListRefreshListener(fragment);
    }

    @Override
    public void onRefresh() {
        fragment.reload();
    }
}
