/*
 * Sets a UserListFragment's database field to a ViewsparkDatabase taken from the provider, each
 * time injectMembers runs; create only wraps the provider.
 */
package com.norvevik.viewsparkadmin.ui.user;

import com.norvevik.viewspark.database.ViewsparkDatabase;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UserListFragment_MembersInjector implements MembersInjector<UserListFragment> {
  private final Provider<ViewsparkDatabase> databaseProvider;

  public UserListFragment_MembersInjector(Provider<ViewsparkDatabase> databaseProvider) {
    // Checked only when the JVM runs with assertions enabled; otherwise a null provider is kept
    // and fails at get().
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
  }

  public static MembersInjector<UserListFragment> create(
      Provider<ViewsparkDatabase> databaseProvider) {
    return new UserListFragment_MembersInjector(databaseProvider);
  }

  @Override
  public void injectMembers(UserListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each call, so whether fragments share one database depends on
    // its scope.
    instance.database = databaseProvider.get();
  }
}
