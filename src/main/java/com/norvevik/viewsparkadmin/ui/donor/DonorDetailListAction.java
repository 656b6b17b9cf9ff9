/*
 * Success callback that passes an emitted list, unchecked, to the detail fragment's static
 * showSegments for display.
 */
package com.norvevik.viewsparkadmin.ui.donor;

import java.util.List;

import rx.functions.Action1;

final class DonorDetailListAction implements Action1 {
    private final DonorDetailFragment fragment;

    private DonorDetailListAction(DonorDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(DonorDetailFragment fragment) { return new DonorDetailListAction(fragment); }

    @Override
    @SuppressWarnings("unchecked")
    public void call(Object o) {
        // The raw List cast defers any element type mismatch to whoever reads the segments.
        DonorDetailFragment.showSegments(fragment, (List)o);
    }
}
