/*
 * Keeps this device's Firebase Instance ID token attached to the signed-in user's record and
 * mirrored in SessionStore. onCreate injects dependencies when they are missing and registers a
 * token if none is stored. onTokenRefresh detaches the stored token from the user, then registers
 * the current one. Registration writes through ViewsparkDatabase and stores the token locally only
 * when TokenAppendAction runs on success. Removal clears the local copy at once and signs the user
 * out if the database write fails.
 */
package com.norvevik.viewsparkadmin.service.push;

import android.util.Log;

import com.google.common.base.Strings;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewsparkadmin.MainApplication;
import com.norvevik.viewsparkadmin.session.SessionStore;

import javax.inject.Inject;

import rx.Observable;

public class PushInstanceIdService extends FirebaseInstanceIdService {

    /**
     * Holds the last token that was appended successfully. An empty value is read as "not
     * registered".
     */
    @Inject public SessionStore tokenStore;
    @Inject public ViewsparkDatabase database;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection through the application component runs only when a field is still unset, so
        // fields that are already set are kept.
        if(database == null || tokenStore == null){
            ((MainApplication) getApplication()).getComponent().injectPushInstanceIdService(this);
        }
        if(Strings.isNullOrEmpty(tokenStore.getNotificationToken())){
            registerInstanceToken();
        }
        Log.d("push-registration", "InstanceId service started.");
    }

    /**
     *  Called when the InstanceId token expires
     */
    @Override
    public void onTokenRefresh() {
        // The previously stored token is detached before the replacement is registered.
        if(!Strings.isNullOrEmpty(tokenStore.getNotificationToken())){
            removeInstanceToken(tokenStore, database);
        }
        registerInstanceToken();
        super.onTokenRefresh();
    }

    /**
     *  Registers a new InstanceId token to the User.
     */
    public void registerInstanceToken(){
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // The token can be null before Firebase has generated one. In that case nothing is written
        // or stored.
        if(refreshedToken == null){
            Log.d("push-registration", "FirebaseInstanceId.getInstance().getToken() retrieved nothing");
        } else {
            Log.d("push-registration", "New/Updated Firebase InstanceId Token retrieved");
            final FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            // With no user or an anonymous user, nothing is written and the local token stays
            // empty, so the next onCreate tries again.
            if (currentUser == null || currentUser.isAnonymous()) {
                Log.w("push-registration", "The InstanceId token will not be related with any user");
            } else if (database == null) {
                Log.e("push-registration", "Database Not Ready. The user's token won't be properly updated");
            } else {
                // The first argument selects append (true) rather than removal (false), and
                // "users" is passed through as the target.
                final Observable<Void> fbOp = database.setCurrentUserInstanceIdToken(true, refreshedToken, "users");
                fbOp.subscribe(TokenAppendAction.create(this, refreshedToken), TokenUpdateErrorAction.getInstance());
            }
        }
    }

    /**
     *  Remove the current TokenId from the User's token array. The value will be taken from
     *  TokenStore, rather than Firebase.
     */
    public static void removeInstanceToken(SessionStore tokenStore, ViewsparkDatabase database){
        String previousToken = tokenStore.getNotificationToken();
        Log.d("push-registration", "Trying to remove the current User's Firebase InstanceId Token");
        // The local copy is cleared before the write result is known, so a failed removal is not
        // retried from this store.
        tokenStore.setNotificationToken((String) null);
        Observable<Void> fbOp = database.setCurrentUserInstanceIdToken(false, (String)previousToken, "users");
        fbOp.subscribe(RemoveTokenSuccessAction.getInstance(), SignOutErrorAction.getInstance());
    }

}
