/*
 * Injects the ViewsparkDatabase into a SegmentListFragment from one Dagger provider, which is
 * stored at construction. The provider is asked again on every injectMembers call.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import com.norvevik.viewspark.database.ViewsparkDatabase;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SegmentListFragmentInjector implements MembersInjector<SegmentListFragment> {
  private final Provider<ViewsparkDatabase> databaseProvider;

  public SegmentListFragmentInjector(Provider<ViewsparkDatabase> databaseProvider) {  
    // This assert runs only when JVM assertions are enabled. Otherwise a null provider is accepted
    // and fails later inside injectMembers.
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
  }

  public static MembersInjector<SegmentListFragment> create(Provider<ViewsparkDatabase> databaseProvider) {  
    return new SegmentListFragmentInjector(databaseProvider);
  }

  @Override
  public void injectMembers(SegmentListFragment instance) {
    // Rejects a null target up front so the exception names the cause, rather than failing on the
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.database = databaseProvider.get();
  }
}
