/*
 * Handles a successful token registration. It carries the service and the token that was written,
 * and on success saves that token into the service's SessionStore, so later onCreate and
 * onTokenRefresh calls see it as registered.
 */
package com.norvevik.viewsparkadmin.service.push;

import android.util.Log;

import rx.functions.Action1;

final class TokenAppendAction implements Action1<Void> {

    private final PushInstanceIdService service;
    private final String token;

    public static Action1<Void> create(PushInstanceIdService service, String token){
        return new TokenAppendAction(service, token);
    }

    private TokenAppendAction(PushInstanceIdService service, String token) {
        this.service = service;
        this.token = token;
    }

    @Override
    public void call(Void aVoid) {
        Log.d("push-registration", "Firebase InstanceIdToken properly APPENDED to the User's token array");
        // Reads service.tokenStore when the callback runs, so the service must already be injected
        // by then.
        service.tokenStore.setNotificationToken(token);
    }
}
