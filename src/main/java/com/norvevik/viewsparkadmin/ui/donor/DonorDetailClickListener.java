/*
 * Click listener for the donor detail screen. It forwards every click, with the clicked view, to
 * the fragment's static handleClick.
 */
package com.norvevik.viewsparkadmin.ui.donor;

import android.view.View;

final class DonorDetailClickListener implements View.OnClickListener {
    private final DonorDetailFragment fragment;

    private DonorDetailClickListener(DonorDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(DonorDetailFragment fragment) { return new DonorDetailClickListener(fragment); }

    @Override
    public void onClick(View view) {
        DonorDetailFragment.handleClick(fragment, view);
    }
}
