/*
 * Hands out the APIUrls that AppModule builds on the root database reference, throwing
 * NullPointerException if the module returns null.
 */
package com.norvevik.viewsparkadmin;

import com.norvevik.viewspark.database.APIUrls;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiUrlsProvider implements Factory<APIUrls> {
  private final AppModule module;

  public ApiUrlsProvider(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public APIUrls get() {
    // Each get creates a new APIUrls, because the module does not cache it.
    return Preconditions.checkNotNull(
        module.createApiUrls(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<APIUrls> create(AppModule module) {
    return new ApiUrlsProvider(module);
  }
}
