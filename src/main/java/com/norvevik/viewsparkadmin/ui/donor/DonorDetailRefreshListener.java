/*
 * Swipe-to-refresh listener for the donor detail screen. Each pull calls the fragment's static
 * reload with the stored fragment.
 */
package com.norvevik.viewsparkadmin.ui.donor;

import android.support.v4.widget.SwipeRefreshLayout;

final class DonorDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final DonorDetailFragment fragment;

    private DonorDetailRefreshListener(DonorDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(DonorDetailFragment fragment) { return new DonorDetailRefreshListener(fragment); }

    @Override
    public void onRefresh() {
        DonorDetailFragment.reload(fragment);
    }
}
