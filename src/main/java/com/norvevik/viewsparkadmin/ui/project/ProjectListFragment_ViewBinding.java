/*
 * Looks up the four views of a ProjectListFragment by id in the given root view and stores them in
 * its fields; unbind sets those fields back to null.
 */
package com.norvevik.viewsparkadmin.ui.project;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.viewspark.admin.R;

public class ProjectListFragment_ViewBinding implements Unbinder {
  private ProjectListFragment target;

  public ProjectListFragment_ViewBinding(ProjectListFragment target, View source) {
    this.target = target;

    // The required lookups throw if an id is missing from the layout, naming the quoted field; the
    // typed ones also cast the view to the given class.
    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ProjectListFragment target = this.target;
    // The first unbind sets target to null, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.progressBar = null;
  }
}
