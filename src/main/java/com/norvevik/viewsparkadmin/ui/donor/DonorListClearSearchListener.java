/*
 * Click handler for the search box's clear button. It empties the query without submitting, shows
 * the loader and reloads the first page.
 */
package com.norvevik.viewsparkadmin.ui.donor;

import android.view.View;

final class DonorListClearSearchListener implements View.OnClickListener {
    private final DonorListFragment fragment;

    private DonorListClearSearchListener(DonorListFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(DonorListFragment fragment) { return new DonorListClearSearchListener(fragment); }

    @Override
    public void onClick(View view) {
        fragment.searchView.setQuery("", false);
        // The loader is shown before reloading so the old list is hidden until the new first page
        // arrives.
        fragment.setLoading(true);
        fragment.reload();
    }
}
