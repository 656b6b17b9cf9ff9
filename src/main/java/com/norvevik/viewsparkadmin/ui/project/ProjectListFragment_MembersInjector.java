/*
 * Sets the database field of a ProjectListFragment from a Dagger provider, which is asked once on
 * each call to injectMembers.
 */
package com.norvevik.viewsparkadmin.ui.project;

import com.norvevik.viewspark.database.ViewsparkDatabase;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProjectListFragment_MembersInjector implements MembersInjector<ProjectListFragment> {
  private final Provider<ViewsparkDatabase> databaseProvider;

  public ProjectListFragment_MembersInjector(Provider<ViewsparkDatabase> databaseProvider) {
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
  }

  public static MembersInjector<ProjectListFragment> create(
      Provider<ViewsparkDatabase> databaseProvider) {
    return new ProjectListFragment_MembersInjector(databaseProvider);
  }

  @Override
  public void injectMembers(ProjectListFragment instance) {
    // A null fragment throws before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.database = databaseProvider.get();
  }
}
