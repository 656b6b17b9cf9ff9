// Stand-in for Firebase Authentication's FirebaseAuth (com.google.firebase:firebase-auth), which no registry
// here serves. A small working replacement: sign-in accepts only the custom tokens issued through
// issueCustomToken (called by the auth service stand-in), keeps the signed-in user in memory for the whole
// process, and tells auth-state listeners on the main looper, as the real one does.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(@NonNull FirebaseAuth auth);
    }

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Custom token -> uid, filled by the auth service stand-in. */
    private static final Map<String, String> customTokens = new ConcurrentHashMap<>();
    /** ID token -> uid, filled by FirebaseUser.getToken. */
    static final Map<String, String> idTokens = new ConcurrentHashMap<>();

    private final CopyOnWriteArrayList<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Issues an opaque custom token that signs in {@code uid}; for the auth service stand-in. */
    public static String issueCustomToken(String uid) {
        String token = randomToken();
        customTokens.put(token, uid);
        return token;
    }

    /** The uid an ID token from {@link FirebaseUser#getToken(boolean)} was made for, or null if none was. */
    public static String uidForIdToken(String idToken) {
        return idToken == null ? null : idTokens.get(idToken);
    }

    static String randomToken() {
        byte[] bytes = new byte[32];
        RANDOM.nextBytes(bytes);
        return android.util.Base64.encodeToString(bytes, android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING);
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public String getUid() {
        FirebaseUser user = currentUser;
        return user == null ? null : user.getUid();
    }

    public Task<AuthResult> signInWithCustomToken(@NonNull String token) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        String uid = customTokens.get(token);
        if (uid == null) {
            source.setException(new IllegalArgumentException("ERROR_INVALID_CUSTOM_TOKEN: the custom token was not issued by the auth service"));
        } else {
            FirebaseUser user = new FirebaseUser(uid);
            currentUser = user;
            notifyListeners();
            source.setResult(() -> user);
        }
        return source.getTask();
    }

    public void signOut() {
        currentUser = null;
        notifyListeners();
    }

    /** The listener is told the current state at once (on the main looper) and on every change after. */
    public void addAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.add(listener);
        post(listener);
    }

    public void removeAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        for (AuthStateListener listener : listeners) {
            post(listener);
        }
    }

    private void post(AuthStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listeners.contains(listener)) {
                listener.onAuthStateChanged(this);
            }
        });
    }
}
