/*
 * Lets a SwipeRefreshLayout pull-to-refresh gesture call DonorListFragment.reload for the fragment
 * given to create. The private constructor leaves create as the only way to build one.
 */
package com.norvevik.viewsparkadmin.ui.donor;

import android.support.v4.widget.SwipeRefreshLayout;

final class RefreshAction implements SwipeRefreshLayout.OnRefreshListener {
    private final DonorListFragment fragment;

    private RefreshAction(final DonorListFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(final DonorListFragment fragment) {
        return new RefreshAction(fragment);
    }

    @Override public void onRefresh() {
        DonorListFragment.reload(fragment);
    }
}
