/*
 * Shows one AdminUser's details, read from a JSON string in the fragment arguments. newInstance
 * serialises the user into the "user" argument. onCreateView checks that the parent implements
 * UserNavigation, binds the views and injects gson, then parses the string back and fills each
 * text field whose value is non-null.
 */
package com.norvevik.viewsparkadmin.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norvevik.viewspark.database.models.AdminUser;
import com.norvevik.viewsparkadmin.ui.BaseFragment;
import com.norvevik.viewsparkadmin.util.DateTimeJsonAdapter;

import org.viewspark.admin.R;

public class UserDetailFragment extends BaseFragment {

  Gson gson;

  @BindView(R.id.user_first_name) TextView firstName;
  @BindView(R.id.user_last_name) TextView lastName;
  @BindView(R.id.user_job_title) TextView jobTitle;
  @BindView(R.id.user_email) TextView email;
  @BindView(R.id.user_phone) TextView phone;
  @BindView(R.id.user_last_session) TextView lastSession;
  private UserNavigation navigation;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {

    // Throws when there is no parent fragment or the parent is not a UserNavigation, so this
    // screen works only as a child of such a container.
    android.support.v4.app.Fragment parentFragment = getParentFragment();
    if (parentFragment != null && parentFragment instanceof UserNavigation) {
      navigation = (UserNavigation) parentFragment;
    } else {
      throw new RuntimeException("Parent fragment must implement newsfeed navigation.");
    }

    View v = inflater.inflate(R.layout.fragment_user_detail, container, false);
    ButterKnife.bind(this, v);
    // gson must be injected before the argument is parsed below.
    getComponent().injectUserDetailFragment(this);
    // Assumes the activity has a support action bar; a null one throws here.
    getBaseActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    String userJson = null;

    if (getArguments() != null) {
      userJson = getArguments().getString("user", null);
    }
    if (userJson != null) {
      AdminUser user = gson.fromJson(userJson, AdminUser.class);

      // Each field is set only when non-null, so a missing value leaves whatever text the layout
      // defines.
      if (user.getName() != null) {
        firstName.setText(user.getName());
      }

      if (user.getJobTitle() != null) {
        jobTitle.setText(user.getJobTitle());
      }

      if (user.getEmail() != null) {
        email.setText(user.getEmail());
      }

      if (user.getPhoneNumber() != null) {
        phone.setText(user.getPhoneNumber());
      }

      if (user.getLastLogin() != null) {
        org.joda.time.DateTime lastLoginTime = new org.joda.time.DateTime(user.getLastLogin());
        // shortDate uses the default locale, while the list row prints mediumDate in Locale.US, so
        // the two screens can format the same date differently.
        String readableLastLogin = org.joda.time.format.DateTimeFormat.shortDate().print(lastLoginTime);
        lastSession.setText(readableLastLogin);
      }
    }

    return v;
  }

  /**
   * Writes the user with a Gson that registers DateTimeJsonAdapter for DateTime, and onCreateView reads
   * it back with the injected gson. The two must agree on that date format.
   */
  public static UserDetailFragment newInstance(AdminUser user) {
    UserDetailFragment f = new UserDetailFragment();
    Gson compactGson = new GsonBuilder().registerTypeAdapter(org.joda.time.DateTime.class,
        new DateTimeJsonAdapter()).create();
    Bundle b = new Bundle();
    // A null user leaves the bundle empty, so onCreateView skips all the text setting.
    if (user != null) {
      b.putString("user", compactGson.toJson(user));
    }
    f.setArguments(b);
    return f;
  }
}
