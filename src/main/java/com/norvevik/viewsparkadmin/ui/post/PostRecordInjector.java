/*
 * Dagger MembersInjector for PostContainerFragment that fills its database field from the
 * provider, calling get() again on each injection.
 */
package com.norvevik.viewsparkadmin.ui.post;

import dagger.MembersInjector;

import com.norvevik.viewspark.database.ViewsparkDatabase;

import javax.inject.Provider;

public final class PostRecordInjector implements MembersInjector<PostContainerFragment> {
  private final Provider<ViewsparkDatabase> databaseProvider;

  public PostRecordInjector(
      Provider<ViewsparkDatabase> databaseProvider) {  
    // With assertions disabled, a null provider is still stored and only fails, with
    // NullPointerException, when injection calls get() on it.
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
  }

  public static MembersInjector<PostContainerFragment> create(
      Provider<ViewsparkDatabase> databaseProvider) {  
      return new PostRecordInjector(
        databaseProvider);
  }

  @Override
  public void injectMembers(PostContainerFragment instance) {

    injectFragment(instance);
    
  }

  public void injectFragment(PostContainerFragment instance) {  
    // A null fragment is rejected before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.database = databaseProvider.get();
  }
}
