/*
 * Provides a Gson with the DateTime adapter registered, throwing NullPointerException if the
 * module returns null.
 */
package com.norvevik.viewsparkadmin;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonProvider implements Factory<Gson> {
  private final AppModule module;

  public GsonProvider(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    // A new Gson is built on every get, so retrofit providers do not share one.
    return Preconditions.checkNotNull(
        module.createGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(AppModule module) {
    return new GsonProvider(module);
  }
}
