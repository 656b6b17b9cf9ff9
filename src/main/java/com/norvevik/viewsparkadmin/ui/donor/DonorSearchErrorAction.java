/*
 * Forwards each value given to this raw RxJava Action1 to DonorListFragment.onSearchError, with
 * the fragment from create. The value is cast to Throwable first, which throws ClassCastException
 * for other types.
 */
package com.norvevik.viewsparkadmin.ui.donor;

import rx.functions.Action1;

final class DonorSearchErrorAction implements Action1 {
    private final DonorListFragment fragment;

    private DonorSearchErrorAction(final DonorListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(final DonorListFragment fragment) {
        return new DonorSearchErrorAction(fragment);
    }

    @Override public void call(final Object o) {
        DonorListFragment.onSearchError(fragment, (Throwable) o);
    }
}
