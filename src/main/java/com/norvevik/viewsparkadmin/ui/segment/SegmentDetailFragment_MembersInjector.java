/*
 * Fills a SegmentDetailFragment's gson, database and searchApi fields from three providers given
 * at construction. create() and the constructor both build the injector, and injectMembers casts
 * its argument and hands it to injectFragment. injectFragment calls each provider's get() once per
 * injection, so each fragment receives whatever instance its provider returns at that moment.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import com.google.gson.Gson;
import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewsparkadmin.api.SearchApi;

import rx.Single;

public final class SegmentDetailFragment_MembersInjector
    implements dagger.MembersInjector {
  private final javax.inject.Provider<Gson> gsonProvider;

  private final javax.inject.Provider<ViewsparkDatabase> databaseProvider;

  private final javax.inject.Provider<Single<SearchApi>> searchApiProvider;

  public SegmentDetailFragment_MembersInjector(
      javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<ViewsparkDatabase> databaseProvider,
      javax.inject.Provider<Single<SearchApi>> searchApiProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later at get().
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert searchApiProvider != null;
    this.searchApiProvider = searchApiProvider;
  }

  public static dagger.MembersInjector<SegmentDetailFragment> create(
      javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<ViewsparkDatabase> databaseProvider,
      javax.inject.Provider<Single<SearchApi>> searchApiProvider) {
    return new SegmentDetailFragment_MembersInjector(
        gsonProvider, databaseProvider, searchApiProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // An argument that is not a SegmentDetailFragment fails here with ClassCastException before
    // any provider is read.
    injectFragment((SegmentDetailFragment) instance);
  }

  /**
   * Throws before touching any provider if the fragment is null. The fields are then assigned from
   * get() in this order: gson, database, searchApi.
   */
  public void injectFragment(SegmentDetailFragment segmentDetailFragment) {
    if (segmentDetailFragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    segmentDetailFragment.gson = gsonProvider.get();
    segmentDetailFragment.database = databaseProvider.get();
    segmentDetailFragment.searchApi = searchApiProvider.get();
  }
}
