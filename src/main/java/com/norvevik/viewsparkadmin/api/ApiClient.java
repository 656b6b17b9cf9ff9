/*
 * Builds the auth service from the global config and wraps the login and password-reset calls. The
 * constructor subscribes to the database's global config. authService is assigned only in
 * executed, and only when AuthUrlMapper yields a URL, so getAuthApi returns null until then. login
 * chains the HTTP login, a Firebase custom-token sign-in and a role lookup, then saves that role
 * for the session's charity.
 */
package com.norvevik.viewsparkadmin.api;

import android.app.Application;
import android.util.Log;

import com.google.common.base.Optional;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewspark.database.models.GlobalConfig;
import com.norvevik.viewsparkadmin.api.dto.LoginResponse;
import com.norvevik.viewsparkadmin.api.request.ForgotPasswordRequest;
import com.norvevik.viewsparkadmin.api.request.LoginRequest;
import com.norvevik.viewsparkadmin.session.SessionStore;

import java.util.Collections;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Completable;
import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Client of the auth service, whose base URL is read from global/config/authServiceUrl.
 */
public class ApiClient {

    private final ViewsparkDatabase database;
    private AuthService authService;

    public ApiClient(OkHttpClient client, ViewsparkDatabase database, Application application, SessionStore session) {
        this.database = database;
        // A config read error is only logged, so authService stays null and every caller of
        // getAuthApi then gets null.
        database.getGlobalConfig()
                .subscribe(ResultAction.create(this, client, session),
                        error -> Log.e("api", "Unable to read the global config", error));
    }

    /**
     * Builds the auth service once the global config has been read.
     */
    void executed(OkHttpClient client, SessionStore session, Optional<GlobalConfig> config) {
        // An absent config stays absent after transform. When no URL results, the if is skipped
        // and any earlier authService is kept.
        Optional<String> url = config.transform(AuthUrlMapper.getInstance());
        if (url.isPresent()) {
            authService = new AuthService(new Retrofit.Builder()
                    .baseUrl(url.get())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(AuthApi.class), session);
        }
    }

    public AuthService getAuthApi() {
        return authService;
    }

    public class AuthService {

        private final AuthApi api;
        private final SessionStore session;

        AuthService(AuthApi api, SessionStore session) {
            this.api = api;
            this.session = session;
        }

        /**
         * Signs in to Firebase with the token of the answer, then keeps the user's role at the
         * session's charity. Emits the answer's message.
         */
        public Observable<String> login(String email, String password) {
            // The HTTP call runs on the io scheduler and its result is observed on the main
            // thread, so signIn and the role lookup are started from there.
            return api.execLogin(new LoginRequest(email, password))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(response -> signIn(response))
                    .toObservable()
                    .flatMap(response -> roleOf().map(role -> {
                        // Replaces the saved charities with a single entry: the session's current
                        // charity mapped to the role found. singletonMap accepts a null value, so
                        // a user with no role is saved as null.
                        session.saveCharities(Collections.singletonMap(session.getCharityId(), role));
                        return response.getMessage();
                    }));
        }

        /**
         * Only completion or failure is reported and the response body is dropped; with no
         * observeOn, callers must switch to the main thread themselves before touching views.
         */
        public Completable resetPassword(String email) {
            return api.execForgot(new ForgotPasswordRequest(email))
                    .subscribeOn(Schedulers.io())
                    .toCompletable();
        }

        private Single<LoginResponse> signIn(LoginResponse response) {
            // Bridges the Firebase task to a Single: success passes the login response on
            // unchanged, and failure becomes onError, which ends the login chain.
            return Single.create(subscriber -> FirebaseAuth.getInstance()
                    .signInWithCustomToken(response.getToken())
                    .addOnSuccessListener((AuthResult result) -> subscriber.onSuccess(response))
                    .addOnFailureListener(subscriber::onError));
        }

        // The highest of the roles the staff record holds, or null for none.
        private Observable<String> roleOf() {
            // zip emits once all three checks have each emitted a value, so login waits on the
            // slowest check, and a check that never emits blocks it.
            return Observable.zip(database.currentUserHasRole("ADMIN"),
                    database.currentUserHasRole("PUBLISHER"),
                    database.currentUserHasRole("COLLABORATOR"),
                    (admin, publisher, collaborator) -> admin ? "ADMIN"
                            : publisher ? "PUBLISHER" : collaborator ? "COLLABORATOR" : null);
        }
    }
}
