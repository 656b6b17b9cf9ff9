/*
 * Binds a UserViewHolder's two TextViews and routes clicks on the full_user view to userClicked;
 * unbind removes both again.
 */
package com.norvevik.viewsparkadmin.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import org.viewspark.admin.R;

public class UserListAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private UserListAdapter.UserViewHolder target;

  private View fullUserView;

  public UserListAdapter$UserViewHolder_ViewBinding(
      final UserListAdapter.UserViewHolder target, View source) {
    this.target = target;

    View view;
    target.firstName =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.user_first_name, "field 'firstName'", TextView.class);
    target.lastSession =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.user_last_session, "field 'lastSession'", TextView.class);
    // fullUserView is kept so unbind can detach the click listener later.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.full_user, "method 'userClicked'");
    fullUserView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run again, so a
    // quick double tap opens only one detail screen.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.userClicked(clicked);
      }
    });
  }

  @Override public void unbind() {
    UserListAdapter.UserViewHolder target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstName = null;
    target.lastSession = null;

    fullUserView.setOnClickListener(null);
    fullUserView = null;
  }
}
