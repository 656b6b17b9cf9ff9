/*
 * Completion callback for an RxJava stream. When the stream ends, it calls the add-segment
 * fragment's static onSaveFinished with the fragment given to create.
 */
package com.norvevik.viewsparkadmin.ui.donor;

import rx.functions.Action0;

final class DonorAddSegmentCompleteAction implements Action0 {
    private final DonorAddSegmentFragment fragment;

    private DonorAddSegmentCompleteAction(DonorAddSegmentFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(DonorAddSegmentFragment fragment) { return new DonorAddSegmentCompleteAction(fragment); }

    @Override
    public void call() {
        DonorAddSegmentFragment.onSaveFinished(fragment);
    }
}
