/*
 * Appends a freshly fetched Firebase ID token as a query parameter to each outgoing HTTP request
 * when a user is signed in. The network thread blocks on a per-request lock while
 * TokenCompleteListener stores the token in a one-slot array and wakes it. If no user is signed in
 * or the fetch fails, the request goes out unchanged.
 */
package com.norvevik.viewsparkadmin;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.io.IOException;
import java.io.InterruptedIOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor that adds authentication token from firebase if available.
 */
final class AuthInterceptor implements Interceptor {
    /**
     * Holds no state between requests, so one instance serves every HTTP client the module builds.
     */
    private static final AuthInterceptor INSTANCE = new AuthInterceptor();

    private AuthInterceptor(){}

    public static Interceptor getInstance(){
        return INSTANCE;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseUser user = auth.getCurrentUser();
        // A new lock and slot per request keep concurrent requests from waking each other or
        // reading each other's token.
        final Object lockObject = new Object();
        final String[] tokenHolder = new String[1];

        // With no signed-in user, the request is sent without touching the token machinery.
        if(user != null) {
            // The lock is taken before the listener is registered. The listener must take the same
            // lock to notify, so it can only do so after wait has released it, and the wake-up
            // cannot be lost.
            synchronized (lockObject){
                // getToken(true) forces a refresh instead of using a cached token, so every
                // request waits on a token round trip.
                user.getToken(true)
                        .addOnCompleteListener(TokenCompleteListener.create(lockObject, tokenHolder));

                try {
                    // Blocks until the token listener has stored the result and notified the lock.
                    lockObject.wait();

                    // A null here means the task failed. The code then falls through and sends the
                    // original request without a token.
                    if(tokenHolder[0] != null){
                        // Adds the parameter after any existing ones, so a query a=1 becomes
                        // a=1&token=<value>.
                        HttpUrl url = request.url().newBuilder()
                                .addQueryParameter("token", tokenHolder[0])
                                .build();

                        return chain.proceed(
                                request
                                        .newBuilder()
                                        .url(url)
                                        .build());
                    }

                } catch (InterruptedException e) {
                    // When interrupted, the interrupt status is kept and the request is not sent.
                    Thread.currentThread().interrupt();
                    throw new InterruptedIOException();
                }

                // Reached only when no token was stored.
                return chain.proceed(request);
            }
        } else {
            return chain.proceed(request);
        }
    }
}
