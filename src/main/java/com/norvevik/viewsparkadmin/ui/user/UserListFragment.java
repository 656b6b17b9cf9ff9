/*
 * Loads admin users from the database into a single-column list with swipe-to-refresh.
 * onCreateView binds the views, injects, wires the adapter to the fragment's own users list and
 * starts the first load with the loading state on. loadUsers delivers results on the main thread
 * to UserListLoadedAction, and HideLoadingAction ends the loading state after success or failure.
 * onDestroyView cancels the pending subscription.
 */
package com.norvevik.viewsparkadmin.ui.user;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewspark.database.models.AdminUser;
import com.norvevik.viewsparkadmin.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.viewspark.admin.R;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class UserListFragment extends BaseFragment {

  ViewsparkDatabase database;

  private UserNavigation navigation;

  @BindView(R.id.content_view) View contentView;
  @BindView(R.id.swipe_refresh) SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  @BindView(R.id.progressbar) ProgressBar progressBar;

  UserListAdapter adapter;
  List<AdminUser> users = new ArrayList<>();

  private Subscription subscription;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {

    // Same parent check as the detail screen; the adapter needs navigation for row taps.
    android.support.v4.app.Fragment parentFragment = getParentFragment();
    if (parentFragment != null && parentFragment instanceof UserNavigation) {
      navigation = (UserNavigation) parentFragment;
    } else {
      throw new RuntimeException("Parent fragment must implement user navigation.");
    }

    View v = inflater.inflate(R.layout.fragment_user_list, container, false);
    ButterKnife.bind(this, v);
    getComponent().injectUserListFragment(this);

    recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
    recyclerView.setHasFixedSize(true);

    // The adapter holds users by reference, so UserListLoadedAction only has to refill this list
    // and notify.
    adapter = new UserListAdapter(getActivity(), users, navigation);
    recyclerView.setAdapter(adapter);

    swipeRefreshLayout.setOnRefreshListener(UserListRefreshListener.create(this));
    setLoading(true);
    loadUsers();

    return v;
  }

  /**
   * While loading, the progress bar shows, the list is hidden and swipe is disabled, so no swipe
   * refresh starts until HideLoadingAction runs.
   */
  final void setLoading(boolean loading) {
    progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    recyclerView.setVisibility(loading ? View.GONE : View.VISIBLE);
    swipeRefreshLayout.setEnabled(!loading);
  }

  final void loadUsers() {
    subscription = database.getAdminUsers(null, null, null)
        .observeOn(AndroidSchedulers.mainThread())
        .doAfterTerminate(HideLoadingAction.create(this))
        .subscribe(UserListLoadedAction.create(this), error -> {
          Log.e("user-list", "Unable to load users", error);
          // Duration 0 is Snackbar.LENGTH_LONG.
          Snackbar.make(contentView, "Failed to load users.", 0).show();
        });
  }

  @Override
  public void onDestroyView() {
    if (subscription != null) {
      // Unsubscribing before the views are unbound keeps the result and cleanup actions from
      // touching dropped views; doAfterTerminate then does not run.
      subscription.unsubscribe();
      subscription = null;
    }
    super.onDestroyView();
  }
}
