/*
 * Connects LoginActivity to its layout: the constructor fills the two text fields with
 * type-checked lookups and the progress, form and content views with plain lookups. It then routes
 * clicks on the sign-in and forgot-password buttons to the activity. unbind nulls those fields and
 * removes both click listeners, and a second call throws.
 */
package com.norvevik.viewsparkadmin.ui;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.viewspark.admin.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; doubles as the flag that makes unbind single-use.
     */
    private LoginActivity target;

    private View emailSignInButton;
    private View forgotPasswordView;

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType also checks the view's class, so an email view that is not an
        // AutoCompleteTextView fails at bind time.
        target.emailView = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailView'", AutoCompleteTextView.class);
        target.passwordView = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordView'", EditText.class);
        target.progressView = Utils.findRequiredView(source, R.id.login_progress, "field 'progressView'");
        target.loginFormView = Utils.findRequiredView(source, R.id.login_form, "field 'loginFormView'");
        target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
        view = Utils.findRequiredView(source, R.id.email_sign_in, "method 'emailSignIn'");
        emailSignInButton = view;
        // The clicked view is passed on because emailSignIn uses it for the window token when
        // hiding the keyboard; debouncing keeps a double tap from sending two login requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.emailSignIn(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.forgot_password, "method 'forgotPassword'");
        forgotPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.forgotPassword(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // this.target doubles as the unbound flag, so a second unbind throws instead of calling
        // into listeners that were already removed.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emailView = null;
        target.passwordView = null;
        target.progressView = null;
        target.loginFormView = null;
        target.contentView = null;

        emailSignInButton.setOnClickListener(null);
        emailSignInButton = null;
        forgotPasswordView.setOnClickListener(null);
        forgotPasswordView = null;
    }
}
