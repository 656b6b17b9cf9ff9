/*
 * Handles a failed token registration by logging only. The local token stays empty, so onCreate
 * registers again on the next service start.
 */
package com.norvevik.viewsparkadmin.service.push;

import android.util.Log;

import rx.functions.Action1;

final class TokenUpdateErrorAction implements Action1<Throwable> {

    private static final TokenUpdateErrorAction instance = new TokenUpdateErrorAction();

    public static Action1<Throwable> getInstance(){
        return instance;
    }
    private TokenUpdateErrorAction() {}

    @Override public void call(Throwable throwable) {
        Log.e("push-registration", "Failed to update the Firebase InstanceId to the user", throwable);
    }
}
