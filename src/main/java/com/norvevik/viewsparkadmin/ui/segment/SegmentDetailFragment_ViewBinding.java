/*
 * Binds the ten view fields of SegmentDetailFragment to views in the inflated layout by id, and
 * clears them again on unbind. The constructor looks up and casts each id in turn; each binding
 * supports exactly one unbind call.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.viewspark.admin.R;

public class SegmentDetailFragment_ViewBinding implements Unbinder {
  private SegmentDetailFragment target;

  /**
   * Each lookup throws an exception naming the field when the id is missing or the view has
   * another type, so a mismatch with the layout shows up when the view is bound.
   */
  public SegmentDetailFragment_ViewBinding(SegmentDetailFragment target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.filtersTextView = Utils.findRequiredViewAsType(source, R.id.filters, "field 'filtersTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.editSegment = Utils.findRequiredViewAsType(source, R.id.edit_segment, "field 'editSegment'", ImageView.class);
    target.addSegment = Utils.findRequiredViewAsType(source, R.id.add_segment, "field 'addSegment'", RelativeLayout.class);
    target.addText = Utils.findRequiredViewAsType(source, R.id.add_text, "field 'addText'", TextView.class);
    target.changeText = Utils.findRequiredViewAsType(source, R.id.change_text, "field 'changeText'", TextView.class);
  }

  @Override
  public void unbind() {
    SegmentDetailFragment target = this.target;
    // A second unbind call throws; target is nulled first, so the bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the discarded view tree be collected while the fragment
    // object lives on.
    target.name = null;
    target.description = null;
    target.filtersTextView = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.progressBar = null;
    target.editSegment = null;
    target.addSegment = null;
    target.addText = null;
    target.changeText = null;
  }
}
