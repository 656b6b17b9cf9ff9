/*
 * Binds the fields of SegmentEditFragment to its layout and attaches its handlers. The filters
 * switch calls filtersCheckChanged with the new state, and the recency, frequency and amount clear
 * labels and the delete label call clearRecency, clearFrequency, clearAmount and deleteSegment.
 * Views that carry listeners are also kept in fields of their own, so unbind can detach the
 * listeners after clearing the fragment's references. Create one binding per inflated view and
 * call unbind on it once.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edmodo.rangebar.RangeBar;

import org.viewspark.admin.R;

public class SegmentEditFragment_ViewBinding implements Unbinder {
  private SegmentEditFragment target;

  /**
   * Kept apart from the target's fields, because unbind nulls those first but still needs these
   * views to remove their listeners.
   */
  private View switchFiltersView;
  private View recencyClearView;
  private View frequencyClearView;
  private View amountClearView;
  private View deleteSegmentView;

  public SegmentEditFragment_ViewBinding(final SegmentEditFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type.
    target.name = Utils.findRequiredViewAsType(source, R.id.segment_name, "field 'name'", EditText.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.segment_description, "field 'description'", EditText.class);
    target.recencyMin = Utils.findRequiredViewAsType(source, R.id.recency_min, "field 'recencyMin'", EditText.class);
    target.recencyMax = Utils.findRequiredViewAsType(source, R.id.recency_max, "field 'recencyMax'", EditText.class);
    target.frequencyMin = Utils.findRequiredViewAsType(source, R.id.frequency_min, "field 'frequencyMin'", EditText.class);
    target.frequencyMax = Utils.findRequiredViewAsType(source, R.id.frequency_max, "field 'frequencyMax'", EditText.class);
    // amountMax is bound to the "less than" input and amountMin to the "more than" input, so the
    // pair bounds the amount from above and below.
    target.amountMax = Utils.findRequiredViewAsType(source, R.id.amount_less_than, "field 'amountMax'", EditText.class);
    target.amountMin = Utils.findRequiredViewAsType(source, R.id.amount_more_than, "field 'amountMin'", EditText.class);
    // The view is looked up untyped first, so the same object can be cast into the field, kept for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.segment_switch_filters, "field 'segmentSwitchFilters' and method 'filtersCheckChanged'");
    target.segmentSwitchFilters = Utils.castView(view, R.id.segment_switch_filters, "field 'segmentSwitchFilters'", SwitchCompat.class);
    switchFiltersView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Passes on only the new checked state; the button argument is dropped.
        target.filtersCheckChanged(p1);
      }
    });
    target.segmentOptions = Utils.findRequiredViewAsType(source, R.id.segment_options, "field 'segmentOptions'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.recency_clear, "field 'recencyClear' and method 'clearRecency'");
    target.recencyClear = Utils.castView(view, R.id.recency_clear, "field 'recencyClear'", TextView.class);
    recencyClearView = view;
    // DebouncingOnClickListener drops taps that arrive right after an accepted one, so a quick
    // double tap on a clear label runs its handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearRecency(p0);
      }
    });
    target.recencyInfo = Utils.findRequiredViewAsType(source, R.id.recency_info, "field 'recencyInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frequency_clear, "field 'frequencyClear' and method 'clearFrequency'");
    target.frequencyClear = Utils.castView(view, R.id.frequency_clear, "field 'frequencyClear'", TextView.class);
    frequencyClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearFrequency(p0);
      }
    });
    target.frequencyInfo = Utils.findRequiredViewAsType(source, R.id.frequency_info, "field 'frequencyInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.amount_clear, "field 'amountClear' and method 'clearAmount'");
    target.amountClear = Utils.castView(view, R.id.amount_clear, "field 'amountClear'", TextView.class);
    amountClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearAmount(p0);
      }
    });
    // Stored as a plain View with no cast, so any view type is accepted for this id.
    target.loadingOverlay = Utils.findRequiredView(source, R.id.loading_overlay, "field 'loadingOverlay'");
    target.recencyBar = Utils.findRequiredViewAsType(source, R.id.recency_rangebar, "field 'recencyBar'", RangeBar.class);
    target.frequencyBar = Utils.findRequiredViewAsType(source, R.id.frequency_rangebar, "field 'frequencyBar'", RangeBar.class);
    view = Utils.findRequiredView(source, R.id.delete_segment, "field 'deleteSegment' and method 'deleteSegment'");
    target.deleteSegment = Utils.castView(view, R.id.delete_segment, "field 'deleteSegment'", TextView.class);
    deleteSegmentView = view;
    // The same debouncing guards the delete action against a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteSegment(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SegmentEditFragment target = this.target;
    // A second unbind call throws; target is nulled first, so the bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.description = null;
    target.recencyMin = null;
    target.recencyMax = null;
    target.frequencyMin = null;
    target.frequencyMax = null;
    target.amountMax = null;
    target.amountMin = null;
    target.segmentSwitchFilters = null;
    target.segmentOptions = null;
    target.recencyClear = null;
    target.recencyInfo = null;
    target.frequencyClear = null;
    target.frequencyInfo = null;
    target.amountClear = null;
    target.loadingOverlay = null;
    target.recencyBar = null;
    target.frequencyBar = null;
    target.deleteSegment = null;

    ((CompoundButton) switchFiltersView).setOnCheckedChangeListener(null);
    switchFiltersView = null;
    recencyClearView.setOnClickListener(null);
    recencyClearView = null;
    frequencyClearView.setOnClickListener(null);
    frequencyClearView = null;
    amountClearView.setOnClickListener(null);
    amountClearView = null;
    deleteSegmentView.setOnClickListener(null);
    deleteSegmentView = null;
  }
}
