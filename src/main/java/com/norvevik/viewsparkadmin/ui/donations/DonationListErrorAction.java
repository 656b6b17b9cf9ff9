/*
 * A shared, stateless error callback that casts the emitted value to Throwable and forwards it to
 * the static DonationListFragment.onLoadError, so it holds no fragment reference.
 */
package com.norvevik.viewsparkadmin.ui.donations;

import rx.functions.Action1;

final class DonationListErrorAction implements Action1 {
    private static final DonationListErrorAction instance = new DonationListErrorAction();

    private DonationListErrorAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object object) {
        DonationListFragment.onLoadError((Throwable) object);
    }
}
