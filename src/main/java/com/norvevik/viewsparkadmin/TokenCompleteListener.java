/*
 * Completes the handshake that AuthInterceptor starts. When the token task finishes, it writes the
 * token or nothing into the caller's one-slot array and wakes the thread waiting on the shared
 * lock.
 */
package com.norvevik.viewsparkadmin;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

/**
 * Stores the fetched token and wakes the thread waiting on the lock.
 */
final class TokenCompleteListener implements OnCompleteListener<GetTokenResult> {
    private final Object lock;
    private final String[] tokenHolder;

    private TokenCompleteListener(Object lock, final String[] tokenHolder) {
        this.lock = lock;
        this.tokenHolder = tokenHolder;
    }

    public static OnCompleteListener<GetTokenResult> create(Object lock, final String[] tokenHolder) {
        return new TokenCompleteListener(lock, tokenHolder);
    }

    @Override
    public void onComplete(Task<GetTokenResult> task) {
        // Holding the lock is required before notifyAll. It also makes the write to tokenHolder
        // visible to the woken thread.
        synchronized (lock){
            // On failure the slot stays null, which tells the interceptor to send the request
            // without a token.
            if(task.isSuccessful())
                tokenHolder[0] = task.getResult().getToken();
            else
                Log.e("auth-interceptor", "Token was null.");

            // Notifies on both paths, so a failed fetch still releases the waiting request.
            lock.notifyAll();
        }
    }
}
