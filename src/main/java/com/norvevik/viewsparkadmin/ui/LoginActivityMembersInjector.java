/*
 * Fills LoginActivity's database, authService and session fields from three providers. The
 * constructor or create stores the providers once, and injectMembers then calls get() on each
 * provider for every activity it injects, so whether instances are shared depends on each
 * provider.
 */
package com.norvevik.viewsparkadmin.ui;

import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewsparkadmin.api.ApiClient;
import com.norvevik.viewsparkadmin.session.SessionStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<ViewsparkDatabase> databaseProvider;

  private final Provider<ApiClient> apiProvider;

  private final Provider<SessionStore> repositoryProvider;

  public LoginActivityMembersInjector(
      Provider<ViewsparkDatabase> databaseProvider,
      Provider<ApiClient> apiProvider,
      Provider<SessionStore> repositoryProvider) {
    // These null checks are asserts and run only with assertions enabled; otherwise a null
    // provider surfaces later as a NullPointerException in injectFields.
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<ViewsparkDatabase> databaseProvider,
      Provider<ApiClient> apiProvider,
      Provider<SessionStore> repositoryProvider) {
    return new LoginActivityMembersInjector(databaseProvider, apiProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectFields(instance);
  }

  public void injectFields(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The ApiClient provider feeds authService and the SessionStore provider feeds session, so
    // provider and field names differ; keep this mapping intact when renaming.
    instance.database = databaseProvider.get();
    instance.authService = apiProvider.get();
    instance.session = repositoryProvider.get();
  }
}
