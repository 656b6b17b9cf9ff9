/*
 * Swipe-to-refresh listener that reloads UserListFragment's users; setLoading(true) is not called,
 * so the swipe spinner stays until HideLoadingAction clears it.
 */
package com.norvevik.viewsparkadmin.ui.user;

import android.support.v4.widget.SwipeRefreshLayout;

final class UserListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  private final UserListFragment fragment;

  private UserListRefreshListener(UserListFragment fragment) {
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(UserListFragment fragment) {
    return new UserListRefreshListener(fragment);
  }

  @Override public void onRefresh() {
    fragment.loadUsers();
  }

}
