/*
 * Sets UserDetailFragment.gson from a provider; injectMembers casts and forwards to
 * injectFragment, which rejects null and calls get() once per fragment.
 */
package com.norvevik.viewsparkadmin.ui.user;

import com.google.gson.Gson;

public final class UserDetailFragment_MembersInjector
    implements dagger.MembersInjector {
  private final javax.inject.Provider<Gson> gsonProvider;

  public UserDetailFragment_MembersInjector(javax.inject.Provider<Gson> gsonProvider) {
    // The assert runs only with assertions enabled, so a null provider may be stored and fail
    // later at get().
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static dagger.MembersInjector<UserDetailFragment> create(
      javax.inject.Provider<Gson> gsonProvider) {
    return new UserDetailFragment_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectFragment((UserDetailFragment) instance);
  }

  public void injectFragment(UserDetailFragment userDetailFragment) {
    if (userDetailFragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    userDetailFragment.gson = gsonProvider.get();
  }
}
