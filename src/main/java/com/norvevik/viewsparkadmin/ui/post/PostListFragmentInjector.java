/*
 * Dagger MembersInjector that sets a PostListFragment's database field from its provider, taking a
 * fresh get() on each injectMembers call.
 */
package com.norvevik.viewsparkadmin.ui.post;

import dagger.MembersInjector;

import com.norvevik.viewspark.database.ViewsparkDatabase;

import javax.inject.Provider;

public final class PostListFragmentInjector implements MembersInjector<PostListFragment> {
  private final Provider<ViewsparkDatabase> databaseProvider;

  public PostListFragmentInjector(
      Provider<ViewsparkDatabase> databaseProvider) {  
    // With assertions disabled, a null provider is still stored and only fails, with
    // NullPointerException, when injection calls get() on it.
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
  }

  public static MembersInjector<PostListFragment> create(
      Provider<ViewsparkDatabase> databaseProvider) {  
      return new PostListFragmentInjector(
        databaseProvider);
  }

  @Override
  public void injectMembers(PostListFragment instance) {

    injectFragment(instance);
    
  }

  public void injectFragment(PostListFragment instance) {  
    // A null fragment is rejected before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.database = databaseProvider.get();
  }
}
