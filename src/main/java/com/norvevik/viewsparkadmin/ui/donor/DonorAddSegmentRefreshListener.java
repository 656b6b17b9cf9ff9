/*
 * Swipe-to-refresh listener for the add-segment screen. A pull does not reload anything here; it
 * only calls the fragment's static stopRefreshing.
 */
package com.norvevik.viewsparkadmin.ui.donor;

import android.support.v4.widget.SwipeRefreshLayout;

final class DonorAddSegmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final DonorAddSegmentFragment fragment;

    private DonorAddSegmentRefreshListener(DonorAddSegmentFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(DonorAddSegmentFragment fragment) { return new DonorAddSegmentRefreshListener(fragment); }

    @Override
    public void onRefresh() {
        DonorAddSegmentFragment.stopRefreshing(fragment);
    }
}
