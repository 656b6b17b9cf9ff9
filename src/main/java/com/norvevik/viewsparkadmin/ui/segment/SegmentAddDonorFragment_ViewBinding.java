/*
 * Finds the fragment's list, refresh layout, progress bar, search field and clear button by id and
 * stores them in the fragment's fields. Taps on the clear button go to clearSearch through a
 * debouncing listener. unbind sets those fields to null and removes the listener.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.viewspark.admin.R;

public class SegmentAddDonorFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are set here and cleared in unbind; the click listener also captures it.
   */
  private SegmentAddDonorFragment fragment;

  private View clearView;

  public SegmentAddDonorFragment_ViewBinding(final SegmentAddDonorFragment fragment, View view) {
    this.fragment = fragment;
    fragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    fragment.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    fragment.progressBar = Utils.findRequiredViewAsType(view, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    fragment.addSegment = Utils.findRequiredViewAsType(view, R.id.add_segment, "field 'addSegment'", EditText.class);
    // btn_clear is both a field and a click target, so it is found once, cast for the field and
    // kept for the listener.
    View view2 = Utils.findRequiredView(view, R.id.btn_clear, "field 'btnClear' and method 'clearSearch'");
    fragment.btnClear = Utils.castView(view2, R.id.btn_clear, "field 'btnClear'", ImageView.class);
    clearView = view2;
    clearView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.clearSearch(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SegmentAddDonorFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    fragment.recyclerView = null;
    fragment.swipeRefreshLayout = null;
    fragment.progressBar = null;
    fragment.addSegment = null;
    fragment.btnClear = null;

    // The listener captures the fragment, so it is removed before the view reference is dropped.
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
