/*
 * Success callback for getAllAdminUsers. It casts the emitted value to a list of AdminUser, keeps
 * only the users ExternalUserPredicate accepts, and stores them in a dropdown ArrayAdapter in the
 * fragment's static usersAdapter.
 */
package com.norvevik.viewsparkadmin.ui.content;

import android.widget.ArrayAdapter;

import com.google.common.collect.FluentIterable;
import com.norvevik.viewspark.database.models.AdminUser;

import java.util.List;

import rx.functions.Action1;

final class UsersLoadedAction implements Action1 {
    private final RequestContentFragment fragment;

    private UsersLoadedAction(RequestContentFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(RequestContentFragment fragment) {
        return new UsersLoadedAction(fragment);
    }

    @Override
    public void call(Object o) {
        List<AdminUser> users = (List<AdminUser>) o;
        // The adapter must be set before addUserRow, because the new spinner takes usersAdapter.
        // toList makes a new immutable list, so later changes to users do not reach the spinners.
        RequestContentFragment.usersAdapter = new ArrayAdapter<>(fragment.getContext(), android.R.layout.simple_spinner_dropdown_item, FluentIterable.from(users).filter(ExternalUserPredicate.getInstance()).toList());
        // Add a first user row that cannot be removed.
        fragment.addUserRow(false);
    }
}
