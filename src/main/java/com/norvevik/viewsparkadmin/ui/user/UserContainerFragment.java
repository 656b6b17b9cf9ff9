/*
 * Hosts the user screens in one child container: the list on first creation, then one detail
 * screen for each user passed to showUserDetail.
 */
package com.norvevik.viewsparkadmin.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvevik.viewspark.database.models.AdminUser;
import com.norvevik.viewsparkadmin.ui.BaseFragment;

import org.viewspark.admin.R;

public class UserContainerFragment extends BaseFragment implements UserNavigation {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_user_container, container, false);

    if (savedInstanceState == null) {
      UserListFragment f = new UserListFragment();
      // Guarded by savedInstanceState, so a restore keeps the child manager's own fragments
      // instead of stacking a second list; the list itself is back-stacked under the name "list".
      getChildFragmentManager().beginTransaction().replace(R.id.news_container, f).addToBackStack("list").commit();
    }
    return v;
  }

  @Override public void showUserDetail(AdminUser user) {
    showDetailFragment(UserDetailFragment.newInstance(user));
  }

  private void showDetailFragment(UserDetailFragment fragment) {

    // Each detail screen replaces the container with custom animations and goes on the back stack
    // unnamed, so back returns to the list.
    getChildFragmentManager().beginTransaction()
        .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
        .replace(R.id.news_container, fragment)
        .addToBackStack((String) null).commit();
  }

}
