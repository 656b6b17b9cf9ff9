/*
 * Shared, stateless error callback for next-page loads. It only logs the throwable under the
 * donor-list tag and shows nothing to the user.
 */
package com.norvevik.viewsparkadmin.ui.donor;

import android.util.Log;

import rx.functions.Action1;

final class DonorPageLoadErrorAction implements Action1 {
    private static final DonorPageLoadErrorAction instance = new DonorPageLoadErrorAction();

    private DonorPageLoadErrorAction() { }

    public static Action1 instance() { return instance; }

    @Override
    public void call(Object o) {
        Log.e("donor-list", "Unable to load donors", (Throwable)o);
    }
}
