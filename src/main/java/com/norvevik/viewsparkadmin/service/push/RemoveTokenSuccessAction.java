/*
 * Handles a successful token removal from removeInstanceToken. It is stateless and shared as a
 * single eager instance, and it only logs.
 */
package com.norvevik.viewsparkadmin.service.push;

import android.util.Log;

import rx.functions.Action1;

final class RemoveTokenSuccessAction implements Action1<Void> {

    private static final RemoveTokenSuccessAction instance = new RemoveTokenSuccessAction();

    public static Action1<Void> getInstance(){
        return instance;
    }
    private RemoveTokenSuccessAction() {}

    @Override
    public void call(Void aVoid) {
        Log.d("push-registration", "Previous Firebase InstanceIdToken properly REMOVED from the User's token array");
    }
}
