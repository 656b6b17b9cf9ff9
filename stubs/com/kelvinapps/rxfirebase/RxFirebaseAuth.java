// Stand-in for RxFirebase's RxFirebaseAuth (com.kelvinapps:rxfirebase, RxJava 1), which no registry here
// serves. A small working replacement over FirebaseAuth's auth-state listeners.
package com.kelvinapps.rxfirebase;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import rx.Observable;
import rx.subscriptions.Subscriptions;

public class RxFirebaseAuth {

    /** Emits the current user (null when signed out) on every auth-state change; unsubscribing stops listening. */
    public static Observable<FirebaseUser> observeAuthState(final FirebaseAuth firebaseAuth) {
        return Observable.create(subscriber -> {
            FirebaseAuth.AuthStateListener listener = auth -> subscriber.onNext(auth.getCurrentUser());
            firebaseAuth.addAuthStateListener(listener);
            subscriber.add(Subscriptions.create(() -> firebaseAuth.removeAuthStateListener(listener)));
        });
    }
}
