/*
 * Exposes the module's single SessionStore through the factory interface, throwing
 * NullPointerException with the message below if it is null.
 */
package com.norvevik.viewsparkadmin;

import com.norvevik.viewsparkadmin.session.SessionStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppSettingsProvider implements Factory<SessionStore> {
  private final AppModule module;

  public AppSettingsProvider(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SessionStore get() {
    // Unlike the create methods, this returns the same stored instance on every call.
    return Preconditions.checkNotNull(
        module.getSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SessionStore> create(AppModule module) {
    return new AppSettingsProvider(module);
  }
}
