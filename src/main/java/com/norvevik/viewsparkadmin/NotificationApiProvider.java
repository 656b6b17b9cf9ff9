/*
 * Supplies a Single<NotificationApi> by passing the notification Single<Retrofit> from its
 * provider to AppModule.createNotificationApi. get only builds the chain. The NotificationApi
 * exists once the Single is subscribed and the Retrofit is emitted.
 */
package com.norvevik.viewsparkadmin;

import com.norvevik.viewsparkadmin.api.NotificationApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

import rx.Single;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationApiProvider implements Factory<Single<NotificationApi>> {
  private final AppModule module;

  private final Provider<Single<Retrofit>> retrofitProvider;

  public NotificationApiProvider(
      AppModule module, Provider<Single<Retrofit>> retrofitProvider) {
    // These asserts are active only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Single<NotificationApi> get() {
    // Throws NullPointerException with this message if the module returns null. Each get pulls a
    // new Retrofit Single from the provider.
    return Preconditions.checkNotNull(
        module.createNotificationApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Single<NotificationApi>> create(
      AppModule module, Provider<Single<Retrofit>> retrofitProvider) {
    return new NotificationApiProvider(module, retrofitProvider);
  }
}
