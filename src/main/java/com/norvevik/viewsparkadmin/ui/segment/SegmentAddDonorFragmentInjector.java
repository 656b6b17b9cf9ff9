/*
 * Fills the injectable fields of a SegmentAddDonorFragment from three Dagger providers: Gson, the
 * ViewsparkDatabase, and a Single that yields a SearchApi. The providers are stored once at
 * construction. Each injectMembers call asks every provider again, so the fragment gets whatever
 * each provider returns at that moment.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import com.google.gson.Gson;
import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewsparkadmin.api.SearchApi;

import dagger.MembersInjector;
import javax.inject.Provider;
import rx.Single;

public final class SegmentAddDonorFragmentInjector implements MembersInjector<SegmentAddDonorFragment> {
  private final Provider<Gson> gsonProvider;

  private final Provider<ViewsparkDatabase> databaseProvider;

  private final Provider<Single<SearchApi>> searchApiProvider;

  public SegmentAddDonorFragmentInjector(Provider<Gson> gsonProvider, Provider<ViewsparkDatabase> databaseProvider, Provider<Single<SearchApi>> searchApiProvider) {  
    // These asserts run only when JVM assertions are enabled. Otherwise a null provider is
    // accepted here and fails later, inside injectMembers, with a NullPointerException.
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;  
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;  
    assert searchApiProvider != null;
    this.searchApiProvider = searchApiProvider;
  }

  public static MembersInjector<SegmentAddDonorFragment> create(Provider<Gson> gsonProvider, Provider<ViewsparkDatabase> databaseProvider, Provider<Single<SearchApi>> searchApiProvider) {  
    return new SegmentAddDonorFragmentInjector(gsonProvider, databaseProvider, searchApiProvider);
  }

  @Override
  public void injectMembers(SegmentAddDonorFragment instance) {
    // Rejects a null target up front so the exception names the cause, rather than failing on the
    // first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.gson = gsonProvider.get();
    instance.database = databaseProvider.get();
    // The field receives the Single itself, not a resolved SearchApi, so the fragment must
    // subscribe to get the API.
    instance.searchApi = searchApiProvider.get();
  }
}
