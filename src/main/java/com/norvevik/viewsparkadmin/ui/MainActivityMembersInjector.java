/*
 * Sets MainActivity's database and sessionManager fields from two providers and calls get() on
 * each one for every injection. Construction only stores the providers. injectMembers delegates to
 * injectFields, which rejects a null activity with NullPointerException before it touches any
 * field.
 */
package com.norvevik.viewsparkadmin.ui;

import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewsparkadmin.session.SessionStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ViewsparkDatabase> databaseProvider;

  private final Provider<SessionStore> repositoryProvider;

  public MainActivityMembersInjector(
      Provider<ViewsparkDatabase> databaseProvider,
      Provider<SessionStore> repositoryProvider) {
    // Active only with assertions enabled; otherwise a null provider fails later, inside
    // injectFields.
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ViewsparkDatabase> databaseProvider,
      Provider<SessionStore> repositoryProvider) {
    return new MainActivityMembersInjector(databaseProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectFields(instance);
  }

  public void injectFields(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.database = databaseProvider.get();
    // sessionManager receives the SessionStore that repositoryProvider supplies.
    instance.sessionManager = repositoryProvider.get();
  }
}
