/*
 * Assigns AboutUsContainerFragment's database and repository fields from two providers. create
 * only stores them, and injectMembers delegates to injectFields. injectFields throws
 * NullPointerException for a null fragment; otherwise it calls get() on each provider for every
 * injection.
 */
package com.norvevik.viewsparkadmin.ui.about;

import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewsparkadmin.session.SessionStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AboutUsContainerMembersInjector
    implements MembersInjector<AboutUsContainerFragment> {
  private final Provider<ViewsparkDatabase> databaseProvider;

  private final Provider<SessionStore> repositoryProvider;

  public AboutUsContainerMembersInjector(
      Provider<ViewsparkDatabase> databaseProvider,
      Provider<SessionStore> repositoryProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later, inside
    // injectFields.
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<AboutUsContainerFragment> create(
      Provider<ViewsparkDatabase> databaseProvider,
      Provider<SessionStore> repositoryProvider) {
    return new AboutUsContainerMembersInjector(databaseProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(AboutUsContainerFragment instance) {
    injectFields(instance);
  }

  public void injectFields(AboutUsContainerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.database = databaseProvider.get();
    instance.repository = repositoryProvider.get();
  }
}
