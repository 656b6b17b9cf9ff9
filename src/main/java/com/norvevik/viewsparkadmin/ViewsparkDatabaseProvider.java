/*
 * Supplies a ViewsparkDatabase by handing the DatabaseReference from its provider to
 * AppModule.createViewsparkDatabase, which also passes the application. It sits between
 * DatabaseReferenceProvider and ViewsparkApiProvider in the chain.
 */
package com.norvevik.viewsparkadmin;

import com.google.firebase.database.DatabaseReference;
import com.norvevik.viewspark.database.ViewsparkDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewsparkDatabaseProvider implements Factory<ViewsparkDatabase> {
  private final AppModule module;

  private final Provider<DatabaseReference> databaseReferenceProvider;

  public ViewsparkDatabaseProvider(
      AppModule module, Provider<DatabaseReference> databaseReferenceProvider) {
    // These asserts are active only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert databaseReferenceProvider != null;
    this.databaseReferenceProvider = databaseReferenceProvider;
  }

  @Override
  public ViewsparkDatabase get() {
    // Each get creates a new ViewsparkDatabase over a newly fetched reference. A null result
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.createViewsparkDatabase(databaseReferenceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ViewsparkDatabase> create(
      AppModule module, Provider<DatabaseReference> databaseReferenceProvider) {
    return new ViewsparkDatabaseProvider(module, databaseReferenceProvider);
  }
}
