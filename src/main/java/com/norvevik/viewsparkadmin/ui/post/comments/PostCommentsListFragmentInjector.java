/*
 * Dagger members injector for PostCommentsListFragment that keeps two providers and, on each
 * injection, asks each one for a value and writes it into the fragment's database and apiSingle
 * fields. The static create and the constructor build the same object, and injectMembers simply
 * delegates to injectFragment.
 */
package com.norvevik.viewsparkadmin.ui.post.comments;

import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewsparkadmin.api.AdminApi;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Single;

public final class PostCommentsListFragmentInjector
        implements MembersInjector<PostCommentsListFragment> {
  private final Provider<ViewsparkDatabase> databaseProvider;

  private final Provider<Single<AdminApi>> adminApiProvider;

  public PostCommentsListFragmentInjector(
          Provider<ViewsparkDatabase> databaseProvider,
          Provider<Single<AdminApi>> adminApiProvider) {
    // These asserts run only when assertions are enabled, so otherwise a null provider surfaces
    // later, at get().
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert adminApiProvider != null;
    this.adminApiProvider = adminApiProvider;
  }

  public static MembersInjector<PostCommentsListFragment> create(
          Provider<ViewsparkDatabase> databaseProvider,
          Provider<Single<AdminApi>> adminApiProvider) {
    return new PostCommentsListFragmentInjector(databaseProvider, adminApiProvider);
  }

  @Override
  public void injectMembers(PostCommentsListFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(PostCommentsListFragment instance) {
    // Rejecting null first gives a failure that names its cause instead of failing on the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.database = databaseProvider.get();
    instance.apiSingle = adminApiProvider.get();
  }
}
