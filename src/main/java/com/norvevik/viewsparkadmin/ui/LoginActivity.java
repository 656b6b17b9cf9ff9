/*
 * Signs staff into the admin app and decides who may enter. While started, and only with usable
 * Google Play services, it listens to Firebase auth state; a signed-in user is checked for a
 * charity id from the session store. A present id builds the app component for that charity,
 * injects this activity and records the login date; an absent id signs the user out with a
 * snackbar. The email form and forgot-password dialog validate input and call the auth API through
 * the injected ApiClient, with showProgress swapping the form for a spinner meanwhile. A contacts
 * loader can offer the device owner's emails as suggestions.
 */
package com.norvevik.viewsparkadmin.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.common.base.Optional;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.kelvinapps.rxfirebase.RxFirebaseAuth;
import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewsparkadmin.AppComponent;
import com.norvevik.viewsparkadmin.MainApplication;
import com.norvevik.viewsparkadmin.api.ApiClient;
import com.norvevik.viewsparkadmin.session.SessionStore;
import com.norvevik.viewsparkadmin.util.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import org.viewspark.admin.R;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A login screen that offers login via email/password.
 */
public class LoginActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * These three fields are not assigned in this class; onCharityIdLoaded calls
     * injectLoginActivity before it touches database, and inject() calls the same method on the
     * component it receives.
     */
    ViewsparkDatabase database;
    ApiClient authService;
    SessionStore session;
    /**
     * Created with the activity; onStart listens to it and a user without a charity id is signed
     * out of it.
     */
    FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
    @BindView(R.id.email)
    AutoCompleteTextView emailView;
    @BindView(R.id.password)
    EditText passwordView;
    @BindView(R.id.login_progress)
    View progressView;
    @BindView(R.id.login_form)
    View loginFormView;
    @BindView(R.id.content_view)
    View contentView;
    /**
     * Set only by an onStart that passed the Play services check, and cleared by the next onStop.
     */
    private Subscription loginSubscription;
    /**
     * Mirrors the last result of checkPlayServices.
     */
    private boolean servicesAvailable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    /**
     * Ignores the user and reads the charity id saved in the session, turning a null id into
     * absent; session must already be set when this runs.
     */
    private Observable<Optional<String>> charityIdOf(FirebaseUser user) {
        return Observable.just(Optional.fromNullable(session.getCharityId()));
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (checkPlayServices(this)) {
            // Each auth-state change passes through a mapper, a filter and a flatMap resolver that
            // can turn one user into further emissions before the result action; the subscription
            // is kept so onStop can end it.
            loginSubscription = RxFirebaseAuth.observeAuthState(firebaseAuth)
                                .map(LoginUserMapper.getInstance())
                                .filter(LoginUserFilter.getInstance())
                                .flatMap(LoginUserResolver.create(this))
                                .subscribe(LoginResultAction.create(this));
        }
    }

    /**
     * Logs and passes the user through unchanged.
     */
    static FirebaseUser logSignedInUser(FirebaseUser user) {
        Log.d("login", "Got a result...");
        return user;
    }

    /**
     * A null user means signed out; any non-null user counts as signed in without further checks.
     */
    static Boolean isSignedIn(FirebaseUser user) {
        return user != null;
    }

    /**
     * Gives static code access to the private charityIdOf; the user is handed on but not used
     * there.
     */
    static Observable<Optional<String>> lookUpCharityId(LoginActivity activity, FirebaseUser user) {
        return activity.charityIdOf(user);
    }

    static void onCharityIdLoaded(LoginActivity activity, Optional<String> charityId) {
        if (charityId.isPresent()) {
            Log.d("login", "Got charity id " + charityId.get());
            // initComponent runs first so getComponent below returns the component for this id,
            // which then injects this activity's fields, database among them.
            String id = charityId.get();
            ((MainApplication) activity.getApplication()).initComponent(id);
            Log.d("login", "User is an admin at " + id);
            ((MainApplication) activity.getApplication()).getComponent().injectLoginActivity(activity);
            // A failed update is replaced by true, so login still reaches the success action even
            // when the date could not be written.
            activity.database.updateLastLogin()
                    .onErrorResumeNext(Single.just(true))
                    .subscribe(LoginFlagAction.create(activity), LoginFailureAction.getInstance());
        } else {
            Log.d("login", "User is not an admin");
            Snackbar.make(activity.contentView, R.string.not_staff, Snackbar.LENGTH_LONG).show();
            // Signing out changes the auth state again, and the listener from onStart receives
            // that change.
            activity.firebaseAuth.signOut();
        }
    }

    /**
     * The Boolean is ignored: either value opens MainActivity, and finish keeps Back from
     * returning to the login screen.
     */
    static void onLastLoginUpdated(LoginActivity activity, Boolean updated) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    /**
     * The error is dropped after a debug log.
     */
    static void onLastLoginUpdateFailed(Throwable error) {
        Log.d("login", "Failed to update last login date.");
    }

    /**
     * Returns true only when Play services report SUCCESS. A status the user can fix shows the
     * library's dialog with request code 2404 and keeps the screen open; any other status shows a
     * toast and finishes the activity. Every caller passes this as activity.
     */
    public boolean checkPlayServices(Activity activity) {
        boolean result = false;
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(activity);
        if (status != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(status)) {
                googleApiAvailability.getErrorDialog(activity, status, 2404).show();
            } else {
                Log.d("login", getString(R.string.msg_error_device_not_supported));
                Toast.makeText(this, getString(R.string.msg_error_device_not_supported), Toast.LENGTH_LONG).show();
                finish();
            }
            servicesAvailable = false;
        } else {
            servicesAvailable = true;
            result = true;
        }

        return result;
    }

    @Override
    protected void onStop() {
        // Only unsubscribes when onStart made a subscription.
        if (loginSubscription != null) {
            loginSubscription.unsubscribe();
            loginSubscription = null;
        }
        super.onStop();
    }

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.injectLoginActivity(this);
    }

    @OnClick(R.id.email_sign_in)
    void emailSignIn(View view) {
        // Without usable Play services nothing happens here; checkPlayServices has already shown a
        // dialog or closed the screen.
        if (checkPlayServices(this)) {
            emailView.setError(null);
            passwordView.setError(null);

            String email = emailView.getText().toString();
            String password = passwordView.getText().toString();

            boolean cancel = false;
            View focusView = null;

            // The password is checked only when not empty and must be longer than 4 characters:
            // "abcd" fails, "abcde" passes, and an empty password passes this local check.
            if (!TextUtils.isEmpty(password) && !isValidPassword(password)) {
                passwordView.setError(getString(R.string.error_invalid_password));
                focusView = passwordView;
                cancel = true;
            }

            // Check for a valid email address.
            if (TextUtils.isEmpty(email)) {
                emailView.setError(getString(R.string.error_field_required));
                // This overwrites a focus set by the password check, so with email "ab" and
                // password "abc" both fields show errors but the email field gets focus.
                focusView = emailView;
                cancel = true;
            } else if (!isValidEmail(email)) {
                emailView.setError(getString(R.string.error_invalid_email));
                focusView = emailView;
                cancel = true;
            }

            if (cancel) {
                // There was an error; don't attempt login and focus the first
                // form field with an error.
                focusView.requestFocus();
            } else {
                // Show a progress spinner, and kick off a background task to
                // perform the user login attempt.
                showProgress(true);

                // The keyboard is hidden using the clicked button's window token, and only when
                // some view has focus.
                if (getCurrentFocus() != null) {
                    InputMethodManager inputManager = (InputMethodManager)
                                                              getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                Log.i("login", "Will exec login");
                // Results arrive on the main thread; doAfterTerminate runs its action after either
                // success or error, and the two actions passed to subscribe handle the response
                // and the failure.
                authService.getAuthApi()
                        .login(email, password)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doAfterTerminate(LoginCompleteAction.create(this))
                        .subscribe(LoginMessageAction.getInstance(), LoginErrorHandler.create(this));
            }
        }
    }

    /**
     * Hides the spinner and brings the form back.
     */
    static void onLoginFinished(LoginActivity activity) {
        activity.showProgress(false);
    }

    static void onLoginResponse(String response) {
    }

    /**
     * A 401 from the server gets the bad-credentials message; any other failure, such as a 500 or
     * a network error that is not an HttpException, is logged and shown as a general login
     * failure.
     */
    static void onLoginFailed(LoginActivity activity, Throwable error) {
        if (error instanceof HttpException && ((HttpException) error).code() == 401) {
            Toast.makeText(activity, R.string.bad_credentials, Toast.LENGTH_LONG).show();
        } else {
            Log.e("login", "error during login.", error);
            Toast.makeText(activity, R.string.login_failed, Toast.LENGTH_LONG).show();
        }
    }

    private boolean isValidEmail(String email) {
        // Only the length is checked: "a@b" and "abc" pass, "ab" fails.
        return email.length() >= 3;
    }

    private boolean isValidPassword(String password) {
        return password.length() > 4;
    }

    @OnClick(R.id.forgot_password)
    void forgotPassword(View view) {
        if (checkPlayServices(this)) {
            Log.d("login", "Opening Reset Password Dialog");
            DialogHelper.showConfirmDialog(this, R.string.forgot_password_dialog_title,
                    R.string.forgot_password_dialog_hint,
                    android.R.string.yes,
                    android.R.string.no,
                    new DialogHelper.DialogCallback() {
                        @Override
                        public void onTextEntered(String email) {

                            // Empty input sends no request.
                            if (!email.isEmpty()) {
                                showProgress(true);
                                Log.d("login", String.format("Password for %s will be reset", email));
                                if (firebaseAuth == null) {
                                    firebaseAuth = FirebaseAuth.getInstance();
                                }

                                // On success the activity is recreated, which rebuilds the form
                                // without the spinner; on error only the spinner is hidden, so the
                                // user can retry.
                                authService
                                        .getAuthApi()
                                        .resetPassword(email)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(() -> {
                                            Log.d("login", "Reset Password request Successfully sent to Auth API");
                                            Toast.makeText(LoginActivity.this, R.string.forgot_password_dialog_action_sent, Toast.LENGTH_LONG).show();
                                            recreate();
                                        }, error -> {
                                            Log.e("login", "Error while sending forgot email", error);
                                            showProgress(false);
                                        });
                            }
                        }
                    }, true, null);
        }
    }

    /**
     * Shows the progress UI and hides the login form.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void showProgress(final boolean show) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            // Visibility is set right away and again when each fade ends, so both views settle in
            // the requested state once the animation finishes.
            loginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
            loginFormView.animate().setDuration(shortAnimTime).alpha(
                    show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    loginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            });

            progressView.setVisibility(show ? View.VISIBLE : View.GONE);
            progressView.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    progressView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            progressView.setVisibility(show ? View.VISIBLE : View.GONE);
            loginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        return new CursorLoader(this,
                // Retrieve data rows for the device user's 'profile' contact.
                Uri.withAppendedPath(ContactsContract.Profile.CONTENT_URI,
                        ContactsContract.Contacts.Data.CONTENT_DIRECTORY), EmailQuery.EMAIL_PROJECTION,

                // Select only email addresses.
                ContactsContract.Contacts.Data.MIMETYPE +
                        " = ?", new String[]{ContactsContract.CommonDataKinds.Email
                                                      .CONTENT_ITEM_TYPE},

                // Show primary email addresses first. Note that there won't be
                // a primary email address if the user hasn't specified one.
                ContactsContract.Contacts.Data.IS_PRIMARY + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        populateEmails(cursorLoader, cursor);
    }

    /**
     * Reads column 0, the address, per EMAIL_PROJECTION's order. An empty cursor gives an empty
     * list, since moveToFirst then leaves it after the last row. The loader owns the cursor, so it
     * is not closed here.
     */
    public void populateEmails(Loader<Cursor> cursorLoader, Cursor cursor) {
        List<String> emails = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            emails.add(cursor.getString(0));
            cursor.moveToNext();
        }

        showEmailSuggestions(emails);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {

    }

    /**
     * Each load replaces the previous adapter.
     */
    private void showEmailSuggestions(List<String> emails) {
        // Offer the profile's email addresses as suggestions.
        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(this,
                        android.R.layout.simple_dropdown_item_1line, emails);

        emailView.setAdapter(adapter);
    }

    /**
     * The projection order fixes column indexes: populateEmails reads index 0, the address, and
     * IS_PRIMARY at index 1 is not read.
     */
    private interface EmailQuery {
        String[] EMAIL_PROJECTION = {
                ContactsContract.CommonDataKinds.Email.ADDRESS,
                ContactsContract.CommonDataKinds.Email.IS_PRIMARY,
        };
    }
}
