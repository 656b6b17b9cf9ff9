/*
 * Rx success callback that refills UserListFragment.users from a loaded AdminUser list, filtered
 * and sorted.
 */
package com.norvevik.viewsparkadmin.ui.user;

import com.norvevik.viewspark.database.models.AdminUser;

import java.util.List;

import rx.functions.Action1;

/**
 * Replaces the fragment's users with the loaded ones, then calls adapter.notifyDataSetChanged().
 */
final class UserListLoadedAction implements Action1 {
  private final UserListFragment fragment;

  private UserListLoadedAction(UserListFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(UserListFragment fragment) {
    return new UserListLoadedAction(fragment);
  }

  /**
   * param must be a List of AdminUser; any other object fails the cast.
   */
  @Override public void call(Object param) {
    fragment.users.clear();
    // drops staff accounts, then sorts by name with unnamed users first
    fragment.users.addAll(com.google.common.collect.FluentIterable.from(((List<AdminUser>) param))
        .filter((AdminUser user) -> user.getEmail() == null
            || !user.getEmail().endsWith("@developer.example")
            && !user.getEmail().endsWith("@customer.example"))
        .toSortedList((AdminUser first, AdminUser second) -> first.getName() == null
            ? (second.getName() == null ? 0 : -1)
            : second.getName() == null ? 1 : first.getName().compareTo(second.getName())));
    fragment.adapter.notifyDataSetChanged();
  }
}
