/*
 * Dagger member injector for the donor list fragment. It holds providers for the SearchApi and
 * AdminApi singles and, on each injectMembers call, assigns a value from each to the fragment's
 * package-visible fields. A null fragment raises NullPointerException.
 */
package com.norvevik.viewsparkadmin.ui.donor;

import com.norvevik.viewsparkadmin.api.AdminApi;
import com.norvevik.viewsparkadmin.api.SearchApi;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Single;

public final class DonorListFragment_MembersInjector implements MembersInjector<DonorListFragment> {
  private final Provider<Single<SearchApi>> searchApiProvider;

  private final Provider<Single<AdminApi>> adminApiProvider;

  public DonorListFragment_MembersInjector(
      Provider<Single<SearchApi>> searchApiProvider, 
      Provider<Single<AdminApi>> adminApiProvider) {
    // These checks run only with assertions enabled; a null provider would otherwise fail later,
    // inside injectMembers.
    assert searchApiProvider != null;
    this.searchApiProvider = searchApiProvider;
    assert adminApiProvider != null;
    this.adminApiProvider = adminApiProvider;
  }

  public static MembersInjector<DonorListFragment> create(
      Provider<Single<SearchApi>> searchApiProvider, 
      Provider<Single<AdminApi>> adminApiProvider) {
    return new DonorListFragment_MembersInjector(searchApiProvider, adminApiProvider);
  }

  @Override
  public void injectMembers(DonorListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fragment's reload subscribes to this single, so injection must happen before the first
    // load.
    instance.searchApiSingle = searchApiProvider.get();
    instance.adminApiSingle = adminApiProvider.get();
  }
}
