/*
 * Finds each row view by id inside the inflated item and stores it in the matching holder field.
 * It also wires four clickable views to holder methods through debouncing listeners. Those four
 * views are kept in this object's fields so that unbind can detach their listeners and drop every
 * reference the constructor set.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import org.viewspark.admin.R;

public class DonorSegmentListAdapter$SegmentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binder fills and later clears in unbind; the anonymous listeners also
   * capture it to forward clicks.
   */
  private DonorSegmentListAdapter.SegmentViewHolder holder;

  private View actionsView;

  private View checkOnView;

  private View checkOffView;

  private View deleteView;

  /**
   * Each lookup throws an exception naming the given field or method text when the id is absent or
   * the view has another type. A layout that drops one of these ids therefore fails at row
   * creation rather than leaving a null field.
   */
  public DonorSegmentListAdapter$SegmentViewHolder_ViewBinding(final DonorSegmentListAdapter.SegmentViewHolder holder, View view) {
    this.holder = holder;
    holder.name = Utils.findRequiredViewAsType(view, R.id.name, "field 'name'", TextView.class);
    holder.description = Utils.findRequiredViewAsType(view, R.id.description, "field 'description'", TextView.class);
    // actions is both a field and a click target, so it is looked up once as a plain View, then
    // cast for the field and kept for the listener.
    View actionsTarget = Utils.findRequiredView(view, R.id.actions, "field 'actions' and method 'actionsClicked'");
    holder.actions = Utils.castView(actionsTarget, R.id.actions, "field 'actions'", ImageView.class);
    actionsView = actionsTarget;
    // The debouncing listener lets a rapid double tap reach actionsClicked only once, which
    // matters because that method toggles the row open or closed.
    actionsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.actionsClicked(p0);
      }
    });
    View checkOnTarget = Utils.findRequiredView(view, R.id.check_on, "field 'checkOn' and method 'checkOnClicked'");
    holder.checkOn = Utils.castView(checkOnTarget, R.id.check_on, "field 'checkOn'", ImageView.class);
    checkOnView = checkOnTarget;
    checkOnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.checkOnClicked(p0);
      }
    });
    View checkOffTarget = Utils.findRequiredView(view, R.id.check_off, "field 'checkOff' and method 'checkOffClicked'");
    holder.checkOff = Utils.castView(checkOffTarget, R.id.check_off, "field 'checkOff'", ImageView.class);
    checkOffView = checkOffTarget;
    checkOffView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.checkOffClicked(p0);
      }
    });
    holder.swipeRevealLayout = Utils.findRequiredViewAsType(view, R.id.full_segment, "field 'swipeRevealLayout'", SwipeRevealLayout.class);
    holder.frameLayout = Utils.findRequiredViewAsType(view, R.id.main_layout, "field 'frameLayout'", FrameLayout.class);
    // delete has no holder field, only a click handler, so this view is kept here just to clear
    // its listener in unbind.
    View view2 = Utils.findRequiredView(view, R.id.delete, "method 'deleteSegment'");
    deleteView = view2;
    deleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.deleteSegment(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DonorSegmentListAdapter.SegmentViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Nulling the fields lets the holder stop referencing the inflated layout.
    holder.name = null;
    holder.description = null;
    holder.actions = null;
    holder.checkOn = null;
    holder.checkOff = null;
    holder.swipeRevealLayout = null;
    holder.frameLayout = null;

    // Each listener captures the holder, so it is removed before the view reference is dropped.
    actionsView.setOnClickListener(null);
    actionsView = null;
    checkOnView.setOnClickListener(null);
    checkOnView = null;
    checkOffView.setOnClickListener(null);
    checkOffView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
