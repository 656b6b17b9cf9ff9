/*
 * Binds six TextViews of UserDetailFragment's layout by id when constructed and clears them again
 * in unbind.
 */
package com.norvevik.viewsparkadmin.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import org.viewspark.admin.R;

public class UserDetailFragment_ViewBinding implements Unbinder {
  private UserDetailFragment target;

  public UserDetailFragment_ViewBinding(UserDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when an id is missing
    // or the view has another type, so the layout must contain all six views.
    target.firstName =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.user_first_name, "field 'firstName'", TextView.class);
    target.lastName =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.user_last_name, "field 'lastName'", TextView.class);
    target.jobTitle =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.user_job_title, "field 'jobTitle'", TextView.class);
    target.email = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.user_email, "field 'email'", TextView.class);
    target.phone = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'phone'", TextView.class);
    target.lastSession =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.user_last_session, "field 'lastSession'", TextView.class);
  }

  /**
   * Works once: target is cleared first, so a second call throws, and nulling the fields lets the
   * fragment drop its view references.
   */
  @Override public void unbind() {
    UserDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstName = null;
    target.lastName = null;
    target.jobTitle = null;
    target.email = null;
    target.phone = null;
    target.lastSession = null;
  }
}
