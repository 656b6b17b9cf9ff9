/*
 * Provides the DatabaseReference scoped to the module's databasePath. ViewsparkDatabaseProvider
 * consumes it, and a null from the module becomes a NullPointerException.
 */
package com.norvevik.viewsparkadmin;

import com.google.firebase.database.DatabaseReference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseReferenceProvider implements Factory<DatabaseReference> {
  private final AppModule module;

  public DatabaseReferenceProvider(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DatabaseReference get() {
    // The module asks the database for the reference on each call and does not cache it.
    return Preconditions.checkNotNull(
        module.getDatabaseReference(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DatabaseReference> create(AppModule module) {
    return new DatabaseReferenceProvider(module);
  }
}
