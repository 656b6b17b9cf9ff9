/*
 * Shared, stateless error callback. It casts the emitted object to Throwable and passes it to the
 * detail fragment's static showError.
 */
package com.norvevik.viewsparkadmin.ui.donor;

import rx.functions.Action1;

final class DonorDetailErrorAction implements Action1 {
    private static final DonorDetailErrorAction instance = new DonorDetailErrorAction();

    private DonorDetailErrorAction() { }

    public static Action1 instance() { return instance; }

    @Override
    public void call(Object o) {
        DonorDetailFragment.showError((Throwable)o);
    }
}
