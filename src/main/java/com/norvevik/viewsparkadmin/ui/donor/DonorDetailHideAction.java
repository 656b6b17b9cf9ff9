/*
 * Completion callback for the donor detail screen. When a stream ends, it calls the fragment's
 * static hide with the stored fragment.
 */
package com.norvevik.viewsparkadmin.ui.donor;

import rx.functions.Action0;

final class DonorDetailHideAction implements Action0 {
    private final DonorDetailFragment fragment;

    private DonorDetailHideAction(DonorDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(DonorDetailFragment fragment) { return new DonorDetailHideAction(fragment); }

    @Override
    public void call() {
        DonorDetailFragment.hide(fragment);
    }
}
