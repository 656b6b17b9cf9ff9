package com.norvevik.viewsparkadmin.ui.user;

import com.norvevik.viewspark.database.models.AdminUser;

/**
 * Opens a user's detail. Each host overrides one of the two names; the other hands on to it.
 */
public interface UserNavigation {

  default void showUser(AdminUser user) {
    showUserDetail(user);
  }

  default void showUserDetail(AdminUser user) {
    showUser(user);
  }
}
