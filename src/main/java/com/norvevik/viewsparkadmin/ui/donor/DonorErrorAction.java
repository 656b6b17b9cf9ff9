/*
 * Adapts a DonorListFragment into a raw RxJava Action1 whose call casts its argument to Throwable
 * and hands both to DonorListFragment.onDonorsError. Any other argument type throws
 * ClassCastException.
 */
package com.norvevik.viewsparkadmin.ui.donor;

import rx.functions.Action1;

final class DonorErrorAction implements Action1 {
    private final DonorListFragment fragment;

    private DonorErrorAction(final DonorListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(final DonorListFragment fragment) {
        return new DonorErrorAction(fragment);
    }

    @Override public void call(final Object o) {
        DonorListFragment.onDonorsError(fragment, (Throwable) o);
    }
}
