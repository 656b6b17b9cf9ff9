// Stand-in for Firebase Authentication's FirebaseUser (com.google.firebase:firebase-auth), which no registry
// here serves. A small working replacement: a signed-in user made by FirebaseAuth.signInWithCustomToken,
// whose getToken hands out ID tokens that FirebaseAuth.uidForIdToken can check.
package com.google.firebase.auth;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {

    private final String uid;
    private String idToken;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    /** Users here are signed in with a custom token, never anonymously. */
    public boolean isAnonymous() {
        return false;
    }

    /** Gives this user's ID token; forceRefresh makes a new one (earlier ones stay valid). */
    public synchronized Task<GetTokenResult> getToken(boolean forceRefresh) {
        if (forceRefresh || idToken == null) {
            idToken = FirebaseAuth.randomToken();
            FirebaseAuth.idTokens.put(idToken, uid);
        }
        return Tasks.forResult(new GetTokenResult(idToken));
    }
}
