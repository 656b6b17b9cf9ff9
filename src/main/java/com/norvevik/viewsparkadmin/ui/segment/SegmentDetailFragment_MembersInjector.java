package com.norvevik.viewsparkadmin.ui.segment;

import com.google.gson.Gson;
import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewsparkadmin.api.SearchApi;

import rx.Single;

/**
 * Fills the injected fields of a SegmentDetailFragment from three providers. When assertions are
 * enabled, the constructor rejects a null provider.
 */
public final class SegmentDetailFragment_MembersInjector
    implements a.a_2 {
  private final javax.a.a_2<Gson> gsonProvider;

  private final javax.a.a_2<ViewsparkDatabase> databaseProvider;

  private final javax.a.a_2<Single<SearchApi>> searchApiProvider;

  public SegmentDetailFragment_MembersInjector(
      javax.a.a_2<Gson> gsonProvider,
      javax.a.a_2<ViewsparkDatabase> databaseProvider,
      javax.a.a_2<Single<SearchApi>> searchApiProvider) {
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert searchApiProvider != null;
    this.searchApiProvider = searchApiProvider;
  }

  public static a.a_2<SegmentDetailFragment> create(
      javax.a.a_2<Gson> gsonProvider,
      javax.a.a_2<ViewsparkDatabase> databaseProvider,
      javax.a.a_2<Single<SearchApi>> searchApiProvider) {
    return new SegmentDetailFragment_MembersInjector(
        gsonProvider, databaseProvider, searchApiProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectFragment((SegmentDetailFragment) instance);
  }

  /**
   * Throws before touching any provider if the fragment is null. The fields are then assigned from
   * b() in this order: gson, database, searchApi.
   */
  public void injectFragment(SegmentDetailFragment segmentDetailFragment) {
    if (segmentDetailFragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    segmentDetailFragment.gson = gsonProvider.b();
    segmentDetailFragment.database = databaseProvider.b();
    segmentDetailFragment.searchApi = searchApiProvider.b();
  }
}
