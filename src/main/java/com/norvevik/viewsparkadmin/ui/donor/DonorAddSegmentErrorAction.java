/*
 * Shared, stateless error callback. It casts the emitted object to Throwable and passes it to the
 * add-segment fragment's static onLoadError.
 */
package com.norvevik.viewsparkadmin.ui.donor;

import rx.functions.Action1;

final class DonorAddSegmentErrorAction implements Action1 {
    private static final DonorAddSegmentErrorAction instance = new DonorAddSegmentErrorAction();

    private DonorAddSegmentErrorAction() { }

    public static Action1 instance() { return instance; }

    @Override
    public void call(Object o) {
        DonorAddSegmentFragment.onLoadError((Throwable)o);
    }
}
