/*
 * Connects a donor row's view holder to its layout with ButterKnife. The constructor fills ten
 * view fields and attaches debounced click handlers to five views. Four of those views are also
 * fields, while the details view is kept only for its handler. unbind nulls the fields, detaches
 * every handler and refuses a second call.
 */
package com.norvevik.viewsparkadmin.ui.donor;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import org.viewspark.admin.R;

public class DonorListAdapter$DonorViewHolder_ViewBinding implements Unbinder {
  private DonorListAdapter.DonorViewHolder target;

  private View actionsView;

  private View deleteView;

  private View checkOnView;

  private View checkOffView;

  private View detailsView;

  public DonorListAdapter$DonorViewHolder_ViewBinding(final DonorListAdapter.DonorViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.firstName = Utils.findRequiredViewAsType(source, R.id.donor_first_name, "field 'firstName'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.donor_email, "field 'email'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.donor_image, "field 'image'", ImageView.class);
    // For a view that is both a field and a click target, one lookup feeds both. findRequiredView
    // fetches it and castView checks its type. The raw view is kept so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.actions, "field 'actions' and method 'actionsClicked'");
    target.actions = Utils.castView(view, R.id.actions, "field 'actions'", ImageView.class);
    actionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.actionsClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'deleteSegment'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", Button.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteSegment(v);
      }
    });
    // thanks is bound as a field only; it has no click handler here.
    target.thanks = Utils.findRequiredViewAsType(source, R.id.thanks, "field 'thanks'", Button.class);
    view = Utils.findRequiredView(source, R.id.check_on, "field 'checkOn' and method 'checkOnClicked'");
    target.checkOn = Utils.castView(view, R.id.check_on, "field 'checkOn'", ImageView.class);
    checkOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkOnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_off, "field 'checkOff' and method 'checkOffClicked'");
    target.checkOff = Utils.castView(view, R.id.check_off, "field 'checkOff'", ImageView.class);
    checkOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkOffClicked(v);
      }
    });
    // The swipe layout and frame are fields only; the holder's click handlers drive them.
    target.swipeRevealLayout = Utils.findRequiredViewAsType(source, R.id.full_segment, "field 'swipeRevealLayout'", SwipeRevealLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'frameLayout'", FrameLayout.class);
    // details has no field; it is held only so unbind can remove its handler.
    view = Utils.findRequiredView(source, R.id.details, "method 'detailsClicked'");
    detailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.detailsClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DonorListAdapter.DonorViewHolder target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstName = null;
    target.email = null;
    target.image = null;
    target.actions = null;
    target.delete = null;
    target.thanks = null;
    target.checkOn = null;
    target.checkOff = null;
    target.swipeRevealLayout = null;
    target.frameLayout = null;

    // Each of the five kept views loses its listener, so a click after unbinding cannot reach the
    // holder.
    actionsView.setOnClickListener(null);
    actionsView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    checkOnView.setOnClickListener(null);
    checkOnView = null;
    checkOffView.setOnClickListener(null);
    checkOffView = null;
    detailsView.setOnClickListener(null);
    detailsView = null;
  }
}
