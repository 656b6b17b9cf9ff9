/*
 * Completion callback that hides the add-segment fragment's loading state. It calls the fragment's
 * static hideLoading with the fragment it holds.
 */
package com.norvevik.viewsparkadmin.ui.donor;

import rx.functions.Action0;

final class DonorAddSegmentHideAction implements Action0 {
    private final DonorAddSegmentFragment fragment;

    private DonorAddSegmentHideAction(DonorAddSegmentFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(DonorAddSegmentFragment fragment) { return new DonorAddSegmentHideAction(fragment); }

    @Override
    public void call() {
        DonorAddSegmentFragment.hideLoading(fragment);
    }
}
