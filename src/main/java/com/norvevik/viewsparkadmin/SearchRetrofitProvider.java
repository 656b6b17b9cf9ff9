/*
 * Supplies the search Single<Retrofit> by handing a Gson and an APIUrls, each from its provider,
 * to AppModule.createSearchRetrofit. Building is deferred until a subscriber receives the search
 * URL.
 */
package com.norvevik.viewsparkadmin;

import com.google.gson.Gson;
import com.norvevik.viewspark.database.APIUrls;

import javax.inject.Provider;

import retrofit2.Retrofit;

import rx.Single;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchRetrofitProvider implements Factory<Single<Retrofit>> {
  private final AppModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<APIUrls> urlsProvider;

  public SearchRetrofitProvider(
      AppModule module, Provider<Gson> gsonProvider, Provider<APIUrls> urlsProvider) {
    // These asserts are active only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert urlsProvider != null;
    this.urlsProvider = urlsProvider;
  }

  @Override
  public Single<Retrofit> get() {
    // Both providers are called on every get, so nothing is shared between calls. A null from the
    // module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.createSearchRetrofit(gsonProvider.get(), urlsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Single<Retrofit>> create(
      AppModule module, Provider<Gson> gsonProvider, Provider<APIUrls> urlsProvider) {
    return new SearchRetrofitProvider(module, gsonProvider, urlsProvider);
  }
}
