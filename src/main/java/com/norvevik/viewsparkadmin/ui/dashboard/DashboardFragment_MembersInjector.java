/*
 * Fills the fragment's two injected fields from providers. The constructor keeps a database
 * provider and a provider of the Single that yields the notification API. Each injectMembers call
 * asks each provider once and assigns the results.
 */
package com.norvevik.viewsparkadmin.ui.dashboard;

import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewsparkadmin.api.NotificationApi;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Single;

public final class DashboardFragment_MembersInjector implements MembersInjector<DashboardFragment> {
  private final Provider<ViewsparkDatabase> databaseProvider;
  private final Provider<Single<NotificationApi>> notificationApiProvider;

  public DashboardFragment_MembersInjector(Provider<ViewsparkDatabase> databaseProvider, Provider<Single<NotificationApi>> notificationApiProvider) {
    // These asserts run only when assertions are enabled; otherwise the null checks are skipped.
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert notificationApiProvider != null;
    this.notificationApiProvider = notificationApiProvider;
  }

  public static MembersInjector<DashboardFragment> create(Provider<ViewsparkDatabase> databaseProvider, Provider<Single<NotificationApi>> notificationApiProvider) {
    return new DashboardFragment_MembersInjector(databaseProvider, notificationApiProvider);
  }

  @Override
  public void injectMembers(DashboardFragment instance) {
    // A null fragment is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.database = databaseProvider.get();
    instance.notificationApi = notificationApiProvider.get();
  }
}
