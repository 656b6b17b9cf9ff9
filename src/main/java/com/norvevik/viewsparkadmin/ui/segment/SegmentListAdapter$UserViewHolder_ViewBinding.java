/*
 * Binds a SegmentListAdapter.UserViewHolder to its row layout. The constructor fills the name and
 * description fields and routes clicks on the full_segment view to userClicked. unbind undoes all
 * three, so the holder no longer refers to the views.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.viewspark.admin.R;

public class SegmentListAdapter$UserViewHolder_ViewBinding implements Unbinder {

  private SegmentListAdapter.UserViewHolder target;

  private View fullSegmentView;

  public SegmentListAdapter$UserViewHolder_ViewBinding(final SegmentListAdapter.UserViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing from the layout or the view has another type, and the
    // message names the field or method involved.
    target.name = Utils.findRequiredViewAsType(source, R.id.segment_name, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.segment_description, "field 'description'", TextView.class);
    view = Utils.findRequiredView(source, R.id.full_segment, "method 'userClicked'");
    fullSegmentView = view;
    // The debouncing listener drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SegmentListAdapter.UserViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.name = null;
    target.description = null;

    // The row view is kept in a field only so that its click listener can be removed here; a
    // second unbind throws before reaching this point.
    fullSegmentView.setOnClickListener(null);
    fullSegmentView = null;
  }
}
