/*
 * Fills the injectable fields of a SegmentEditFragment from three Dagger providers: a Single that
 * yields an AdminApi, Gson, and the ViewsparkDatabase. The providers are stored at construction.
 * Each injectMembers call asks every provider again, so repeated injection gets whatever each
 * provider returns at that time.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import com.google.gson.Gson;
import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewsparkadmin.api.AdminApi;

import dagger.MembersInjector;
import javax.inject.Provider;
import rx.Single;

public final class SegmentEditFragmentInjector implements MembersInjector<SegmentEditFragment> {
  private final Provider<Single<AdminApi>> adminApiProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ViewsparkDatabase> databaseProvider;

  public SegmentEditFragmentInjector(Provider<Single<AdminApi>> adminApiProvider, Provider<Gson> gsonProvider, Provider<ViewsparkDatabase> databaseProvider) {  
    // These asserts run only when JVM assertions are enabled. Otherwise a null provider is
    // accepted here and fails later, inside injectMembers, with a NullPointerException.
    assert adminApiProvider != null;
    this.adminApiProvider = adminApiProvider;  
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;  
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
  }

  public static MembersInjector<SegmentEditFragment> create(Provider<Single<AdminApi>> adminApiProvider, Provider<Gson> gsonProvider, Provider<ViewsparkDatabase> databaseProvider) {  
    return new SegmentEditFragmentInjector(adminApiProvider, gsonProvider, databaseProvider);
  }

  @Override
  public void injectMembers(SegmentEditFragment instance) {
    // Rejects a null target up front so the exception names the cause, rather than failing on the
    // first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // adminApiSingle receives the Single itself, not a resolved AdminApi, so the fragment must
    // subscribe to get the API.
    instance.adminApiSingle = adminApiProvider.get();
    instance.gson = gsonProvider.get();
    instance.database = databaseProvider.get();
  }
}
