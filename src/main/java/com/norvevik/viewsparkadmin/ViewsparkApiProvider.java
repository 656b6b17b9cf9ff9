/*
 * Supplies the ApiClient by handing the ViewsparkDatabase from its provider to
 * AppModule.createApi. That database is built over the databasePath reference, so the chain runs
 * DatabaseReference, then ViewsparkDatabase, then ApiClient.
 */
package com.norvevik.viewsparkadmin;

import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewsparkadmin.api.ApiClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewsparkApiProvider implements Factory<ApiClient> {
  private final AppModule module;

  private final Provider<ViewsparkDatabase> viewsparkDatabaseProvider;

  public ViewsparkApiProvider(
      AppModule module, Provider<ViewsparkDatabase> viewsparkDatabaseProvider) {
    // These asserts run only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert viewsparkDatabaseProvider != null;
    this.viewsparkDatabaseProvider = viewsparkDatabaseProvider;
  }

  @Override
  public ApiClient get() {
    // Each get builds a new ViewsparkDatabase and a new ApiClient with its own HTTP client. A null
    // from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.createApi(viewsparkDatabaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiClient> create(
      AppModule module, Provider<ViewsparkDatabase> viewsparkDatabaseProvider) {
    return new ViewsparkApiProvider(module, viewsparkDatabaseProvider);
  }
}
