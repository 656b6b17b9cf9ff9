/*
 * Shared, stateless error callback for saving. It casts the emitted object to Throwable and passes
 * it to the add-segment fragment's static onSaveError.
 */
package com.norvevik.viewsparkadmin.ui.donor;

import rx.functions.Action1;

final class DonorAddSegmentFailureAction implements Action1 {
    private static final DonorAddSegmentFailureAction instance = new DonorAddSegmentFailureAction();

    private DonorAddSegmentFailureAction() { }

    public static Action1 instance() { return instance; }

    @Override
    public void call(Object o) {
        DonorAddSegmentFragment.onSaveError((Throwable)o);
    }
}
