/*
 * ButterKnife binding for the donor list fragment. The constructor looks up the content view,
 * search view, swipe layout, list and progress bar in the inflated layout and assigns them to the
 * fragment. unbind nulls those fields so the fragment no longer holds the views.
 */
package com.norvevik.viewsparkadmin.ui.donor;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.viewspark.admin.R;

public class DonorListFragment_ViewBinding implements Unbinder {
  private DonorListFragment target;

  public DonorListFragment_ViewBinding(DonorListFragment target, View source) {
    this.target = target;

    // findRequiredView fails with an exception naming the field if the id is missing from the
    // layout, so a layout change shows up at bind time.
    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DonorListFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.searchView = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.progressBar = null;
  }
}
