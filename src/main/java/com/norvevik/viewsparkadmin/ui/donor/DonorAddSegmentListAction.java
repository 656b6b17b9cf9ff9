/*
 * Success callback for a stream that emits a list. It passes the list, unchecked, to the
 * add-segment fragment's static setSegments.
 */
package com.norvevik.viewsparkadmin.ui.donor;

import java.util.List;

import rx.functions.Action1;

final class DonorAddSegmentListAction implements Action1 {
    private final DonorAddSegmentFragment fragment;

    private DonorAddSegmentListAction(DonorAddSegmentFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(DonorAddSegmentFragment fragment) { return new DonorAddSegmentListAction(fragment); }

    @Override
    @SuppressWarnings("unchecked")
    public void call(Object o) {
        // The raw cast skips type checks, so wrong element types only surface when the list is
        // read.
        DonorAddSegmentFragment.setSegments(fragment, (List)o);
    }
}
