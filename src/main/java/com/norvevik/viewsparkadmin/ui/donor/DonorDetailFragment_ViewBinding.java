/*
 * Connects DonorDetailFragment to its layout with ButterKnife. The constructor looks up each
 * required view, stores it in the fragment's fields and wires the thank control to thanksDonors.
 * unbind reverses this and works only once.
 */
package com.norvevik.viewsparkadmin.ui.donor;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.viewspark.admin.R;

public class DonorDetailFragment_ViewBinding implements Unbinder {
  private DonorDetailFragment target;

  private View tapThankView;

  public DonorDetailFragment_ViewBinding(final DonorDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the view is missing or has the wrong
    // type, so the layout must contain all these ids.
    target.firstName = Utils.findRequiredViewAsType(source, R.id.donor_first_name, "field 'firstName'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.donor_email, "field 'email'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.donor_image, "field 'image'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.addSegment = Utils.findRequiredViewAsType(source, R.id.add_segment, "field 'addSegment'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tap_thank, "method 'thanksDonors'");
    tapThankView = view;
    // The debouncing listener ignores repeat clicks that land before it re-enables itself on the
    // main thread, so a quick double tap runs thanksDonors once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.thanksDonors(v);
      }
    });
  }

  @Override
  public void unbind() {
    DonorDetailFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstName = null;
    target.email = null;
    target.image = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.progressBar = null;
    target.addSegment = null;

    // Removing the listener stops a later tap from calling into a fragment whose view fields are
    // already null.
    tapThankView.setOnClickListener(null);
    tapThankView = null;
  }
}
