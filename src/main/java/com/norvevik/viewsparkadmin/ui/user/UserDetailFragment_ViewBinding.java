package com.norvevik.viewsparkadmin.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import org.viewspark.admin.R;

/**
 * Assigns the five TextView fields of the target from source by layout id, each labelled with its
 * field name. A new bound field needs a matching line here.
 */
public class UserDetailFragment_ViewBinding implements Unbinder {
  private UserDetailFragment target;

  public UserDetailFragment_ViewBinding(UserDetailFragment target, View source) {
    this.target = target;

    target.firstName =
        butterknife.a.c_2.b(source, R.id.user_first_name, "field 'firstName'", TextView.class);
    target.lastName =
        butterknife.a.c_2.b(source, R.id.user_last_name, "field 'lastName'", TextView.class);
    target.jobTitle =
        butterknife.a.c_2.b(source, R.id.user_job_title, "field 'jobTitle'", TextView.class);
    target.email = butterknife.a.c_2.b(source, R.id.user_email, "field 'email'", TextView.class);
    target.phone = butterknife.a.c_2.b(source, R.id.user_phone, "field 'phone'", TextView.class);
    target.lastSession =
        butterknife.a.c_2.b(source, R.id.user_last_session, "field 'lastSession'", TextView.class);
  }
}
