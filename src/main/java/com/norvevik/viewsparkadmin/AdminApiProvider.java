/*
 * Supplies a Single<AdminApi> by passing the Single<Retrofit> from its provider to
 * AppModule.createAdminApi. At get time it only assembles the chain. The AdminApi is made when the
 * returned Single is subscribed and its Retrofit is emitted.
 */
package com.norvevik.viewsparkadmin;

import com.norvevik.viewsparkadmin.api.AdminApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

import rx.Single;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdminApiProvider implements Factory<Single<AdminApi>> {
  private final AppModule module;

  private final Provider<Single<Retrofit>> retrofitProvider;

  public AdminApiProvider(
      AppModule module, Provider<Single<Retrofit>> retrofitProvider) {
    // These checks run only when the JVM enables assertions. Otherwise a null argument surfaces
    // later, inside get.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Single<AdminApi> get() {
    // A null from the module throws NullPointerException with this message. Nothing is cached, so
    // each get builds a fresh chain.
    return Preconditions.checkNotNull(
        module.createAdminApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Single<AdminApi>> create(
      AppModule module, Provider<Single<Retrofit>> retrofitProvider) {
    return new AdminApiProvider(module, retrofitProvider);
  }
}
