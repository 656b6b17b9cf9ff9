/*
 * Dagger members injector for PendingPostListAdapter that sets only the adapter's database field
 * from the held provider each time injectMembers or injectAdapter runs.
 */
package com.norvevik.viewsparkadmin.ui.post.pending;

import com.norvevik.viewspark.database.ViewsparkDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PendingPostAdapterInjector
        implements MembersInjector<PendingPostListAdapter> {
  private final Provider<ViewsparkDatabase> database;

  public PendingPostAdapterInjector(Provider<ViewsparkDatabase> database) {
    assert database != null;
    this.database = database;
  }

  public static MembersInjector<PendingPostListAdapter> create(
          Provider<ViewsparkDatabase> database) {
    return new PendingPostAdapterInjector(database);
  }

  @Override
  public void injectMembers(PendingPostListAdapter instance) {
    injectAdapter(instance);
  }

  public void injectAdapter(PendingPostListAdapter instance) {
    // A null adapter throws NullPointerException with a fixed message instead of failing on the
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.database = database.get();
  }
}
