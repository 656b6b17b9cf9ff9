/*
 * Binds the tab strip and pager fields of SegmentDonorFragment by id and clears them on unbind; a
 * missing or mistyped view throws when the view is bound, and a second unbind throws.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.viewspark.admin.R;

public class SegmentDonorFragment_ViewBinding implements Unbinder {
  private SegmentDonorFragment target;

  public SegmentDonorFragment_ViewBinding(SegmentDonorFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SegmentDonorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
