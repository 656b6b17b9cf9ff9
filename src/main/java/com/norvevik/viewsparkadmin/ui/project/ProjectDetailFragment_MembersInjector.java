/*
 * Fills the gson and database fields of a ProjectDetailFragment with whatever the two Dagger
 * providers return when injectMembers runs.
 */
package com.norvevik.viewsparkadmin.ui.project;

import com.google.gson.Gson;
import com.norvevik.viewspark.database.ViewsparkDatabase;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProjectDetailFragment_MembersInjector implements MembersInjector<ProjectDetailFragment> {
  private final Provider<Gson> gsonProvider;

  private final Provider<ViewsparkDatabase> databaseProvider;

  /**
   * The asserts check only when assertions are enabled; otherwise a null provider is stored and
   * fails later, at get().
   */
  public ProjectDetailFragment_MembersInjector(
      Provider<Gson> gsonProvider, Provider<ViewsparkDatabase> databaseProvider) {
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
  }

  public static MembersInjector<ProjectDetailFragment> create(
      Provider<Gson> gsonProvider, Provider<ViewsparkDatabase> databaseProvider) {
    return new ProjectDetailFragment_MembersInjector(gsonProvider, databaseProvider);
  }

  @Override
  public void injectMembers(ProjectDetailFragment instance) {
    // A null fragment is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.gson = gsonProvider.get();
    instance.database = databaseProvider.get();
  }
}
