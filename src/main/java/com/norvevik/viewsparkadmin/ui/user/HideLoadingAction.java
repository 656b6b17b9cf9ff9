/*
 * Clears both loading indicators on UserListFragment; loadUsers attaches it with doAfterTerminate,
 * so it runs after the load completes or fails.
 */
package com.norvevik.viewsparkadmin.ui.user;

import rx.functions.Action0;

final class HideLoadingAction implements Action0 {
  private final UserListFragment fragment;

  private HideLoadingAction(UserListFragment fragment) {
    this.fragment = fragment;
  }

  public static Action0 create(UserListFragment fragment) {
    return new HideLoadingAction(fragment);
  }

  @Override public void call() {
    fragment.setLoading(false);
    fragment.swipeRefreshLayout.setRefreshing(false);
  }
}
