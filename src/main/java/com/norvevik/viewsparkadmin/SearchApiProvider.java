/*
 * Supplies a Single<SearchApi> by passing the search Single<Retrofit> from its provider to
 * AppModule.createSearchApi. Only the chain is built at get time. The SearchApi is created once a
 * subscriber receives the Retrofit.
 */
package com.norvevik.viewsparkadmin;

import com.norvevik.viewsparkadmin.api.SearchApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

import rx.Single;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchApiProvider implements Factory<Single<SearchApi>> {
  private final AppModule module;

  private final Provider<Single<Retrofit>> retrofitProvider;

  public SearchApiProvider(
      AppModule module, Provider<Single<Retrofit>> retrofitProvider) {
    // These asserts run only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Single<SearchApi> get() {
    // Throws NullPointerException with this message if the module returns null. No result is
    // cached between calls.
    return Preconditions.checkNotNull(
        module.createSearchApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Single<SearchApi>> create(
      AppModule module, Provider<Single<Retrofit>> retrofitProvider) {
    return new SearchApiProvider(module, retrofitProvider);
  }
}
