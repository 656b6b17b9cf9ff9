/*
 * Fills the five view fields of SegmentListFragment from the given root view and clears them again
 * in unbind. Each lookup fails when its id is absent or the view has a different type, and the
 * message names the field.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.viewspark.admin.R;

public class SegmentListFragment_ViewBinding implements Unbinder {

  private SegmentListFragment target;

  public SegmentListFragment_ViewBinding(SegmentListFragment target, View source) {
    this.target = target;

    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SegmentListFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first is what lets a repeated unbind throw IllegalStateException.
    this.target = null;

    // Nulling the fields lets the fragment outlive its views without keeping them reachable.
    target.contentView = null;
    target.swipeRefreshLayout = null;
    target.searchView = null;
    target.recyclerView = null;
    target.progressBar = null;
  }
}
