/*
 * Handles a failed token removal: it logs the failure and then signs the current Firebase user
 * out. Any exception from signing out is caught and logged, so it does not propagate out of the
 * subscriber callback.
 */
package com.norvevik.viewsparkadmin.service.push;

import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;

import rx.functions.Action1;

final class SignOutErrorAction implements Action1<Throwable> {

    private static final SignOutErrorAction instance = new SignOutErrorAction();

    public static Action1<Throwable> getInstance(){
        return instance;
    }
    private SignOutErrorAction() {}

    @Override public void call(Throwable throwable) {
        try {
            Log.e("push-registration", "Failed to update the Firebase InstanceId to the user", throwable);
            FirebaseAuth.getInstance().signOut();
        } catch (Exception e){
            Log.e("push-registration", "Failed to signOut user", e);
        }
    }
}
