/*
 * Success callback for an RxJava stream. It casts each emitted object to Donor and hands it, with
 * the stored fragment, to the add-segment fragment's static onDonorAdded.
 */
package com.norvevik.viewsparkadmin.ui.donor;

import com.norvevik.viewspark.database.models.Donor;

import rx.functions.Action1;

final class DonorAddSegmentDonorAction implements Action1 {
    private final DonorAddSegmentFragment fragment;

    private DonorAddSegmentDonorAction(DonorAddSegmentFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(DonorAddSegmentFragment fragment) { return new DonorAddSegmentDonorAction(fragment); }

    @Override
    public void call(Object o) {
        // The raw Action1 takes Object, so a non-Donor emission fails here with
        // ClassCastException.
        DonorAddSegmentFragment.onDonorAdded(fragment, (Donor)o);
    }
}
