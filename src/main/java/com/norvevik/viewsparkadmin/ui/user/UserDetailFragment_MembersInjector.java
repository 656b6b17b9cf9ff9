package com.norvevik.viewsparkadmin.ui.user;

import com.google.gson.Gson;

/**
 * Sets UserDetailFragment.gson from its provider. When assertions are enabled, a null provider is
 * rejected. A null fragment throws NullPointerException.
 */
public final class UserDetailFragment_MembersInjector
    implements a.a_2 {
  private final javax.a.a_2<Gson> gsonProvider;

  public UserDetailFragment_MembersInjector(javax.a.a_2<Gson> gsonProvider) {
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static a.a_2<UserDetailFragment> create(
      javax.a.a_2<Gson> gsonProvider) {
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
    userDetailFragment.gson = gsonProvider.b();
  }
}
