/*
 * Dagger MembersInjector that sets SegmentDonorFragment's database field from a Provider of
 * ViewsparkDatabase. The untyped injectMembers casts its argument and hands it to injectFields.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import com.norvevik.viewspark.database.ViewsparkDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SegmentDonorFragment_MembersInjector implements MembersInjector {
  private final Provider<ViewsparkDatabase> databaseProvider;

  public SegmentDonorFragment_MembersInjector(Provider<ViewsparkDatabase> databaseProvider) {
    // This check is active only with JVM assertions enabled.
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
  }

  public static MembersInjector<SegmentDonorFragment> create(Provider<ViewsparkDatabase> databaseProvider) {
    return new SegmentDonorFragment_MembersInjector(databaseProvider);
  }

  public void injectFields(SegmentDonorFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // A null fragment throws NullPointerException first; otherwise the provider is queried once
      // per injected instance.
      instance.database = this.databaseProvider.get();
    }
  }

  @Override
  public void injectMembers(Object instance) {
    injectFields((SegmentDonorFragment) instance);
  }
}
