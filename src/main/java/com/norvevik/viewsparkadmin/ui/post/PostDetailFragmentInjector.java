/*
 * Dagger MembersInjector that fills five PostDetailFragment fields from providers: Gson, the
 * database, a Single of AdminApi, a SessionStore and a Single of SearchApi. The constructor or
 * create stores the providers. Each injectMembers call then takes a fresh get() from each provider
 * and assigns the result straight into the fragment's fields. Those fields therefore have to stay
 * visible to this package.
 */
package com.norvevik.viewsparkadmin.ui.post;

import dagger.MembersInjector;

import com.google.gson.Gson;
import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewsparkadmin.session.SessionStore;
import com.norvevik.viewsparkadmin.api.AdminApi;
import com.norvevik.viewsparkadmin.api.SearchApi;

import javax.inject.Provider;

import rx.Single;

public final class PostDetailFragmentInjector implements MembersInjector<PostDetailFragment> {
  private final Provider<Gson> gsonProvider;

  private final Provider<ViewsparkDatabase> databaseProvider;

  private final Provider<Single<AdminApi>> adminApiProvider;

  private final Provider<SessionStore> preferencesProvider;

  private final Provider<Single<SearchApi>> searchApiProvider;

  public PostDetailFragmentInjector(
      Provider<Gson> gsonProvider,
      Provider<ViewsparkDatabase> databaseProvider,
      Provider<Single<AdminApi>> adminApiProvider,
      Provider<SessionStore> preferencesProvider,
      Provider<Single<SearchApi>> searchApiProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null provider is stored
    // anyway and fails later with NullPointerException when injection calls get() on it.
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert adminApiProvider != null;
    this.adminApiProvider = adminApiProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert searchApiProvider != null;
    this.searchApiProvider = searchApiProvider;
  }

  public static MembersInjector<PostDetailFragment> create(
      Provider<Gson> gsonProvider,
      Provider<ViewsparkDatabase> databaseProvider,
      Provider<Single<AdminApi>> adminApiProvider,
      Provider<SessionStore> preferencesProvider,
      Provider<Single<SearchApi>> searchApiProvider) {  
      return new PostDetailFragmentInjector(
        gsonProvider, databaseProvider, adminApiProvider, preferencesProvider, searchApiProvider);
  }

  @Override
  public void injectMembers(PostDetailFragment instance) {

    injectFragment(instance);
    
  }

  public void injectFragment(PostDetailFragment instance) {  
    // A null fragment is rejected before any provider is consulted, so a bad call triggers no
    // get().
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.gson = gsonProvider.get();
    instance.database = databaseProvider.get();
    instance.adminApi = adminApiProvider.get();
    // The SessionStore from preferencesProvider goes into the field named accessControl, not into
    // a field that matches the provider's name.
    instance.accessControl = preferencesProvider.get();
    instance.searchApi = searchApiProvider.get();
  }
}
