/*
 * Error callback for the admin-user load in onCreateView. It logs the throwable and shows a long
 * Snackbar on contentView. After it runs, usersAdapter stays null, so the add-user button does
 * nothing.
 */
package com.norvevik.viewsparkadmin.ui.content;

import android.support.design.widget.Snackbar;
import android.util.Log;

import rx.functions.Action1;

final class UsersErrorAction implements Action1 {
    private final RequestContentFragment fragment;

    private UsersErrorAction(RequestContentFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(RequestContentFragment fragment) {
        return new UsersErrorAction(fragment);
    }

    @Override
    public void call(Object o) {
        Throwable throwable = (Throwable) o;
        Log.e("request-content", "Unable to load projects", throwable);
        Snackbar.make(fragment.contentView,
                "Failed to load projects.",
                Snackbar.LENGTH_LONG).show();
    }
}
