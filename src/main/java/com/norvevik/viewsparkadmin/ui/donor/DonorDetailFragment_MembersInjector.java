/*
 * Dagger member injector for the donor detail fragment. It holds Gson and database providers and,
 * on each injection, writes a freshly obtained value from each into the fragment's fields.
 */
package com.norvevik.viewsparkadmin.ui.donor;

import com.google.gson.Gson;
import com.norvevik.viewspark.database.ViewsparkDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DonorDetailFragment_MembersInjector implements MembersInjector<DonorDetailFragment> {
  private final Provider<Gson> gsonProvider;

  private final Provider<ViewsparkDatabase> databaseProvider;

  public DonorDetailFragment_MembersInjector(
      Provider<Gson> gsonProvider, Provider<ViewsparkDatabase> databaseProvider) {
    // The asserts check only when assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException inside injectMembers.
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
  }

  public static MembersInjector<DonorDetailFragment> create(
      Provider<Gson> gsonProvider, Provider<ViewsparkDatabase> databaseProvider) {
    return new DonorDetailFragment_MembersInjector(gsonProvider, databaseProvider);
  }

  @Override
  public void injectMembers(DonorDetailFragment instance) {
    // Injection into a null fragment is rejected up front instead of failing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.gson = gsonProvider.get();
    instance.database = databaseProvider.get();
  }
}
