/*
 * A View click listener that passes the clicked View to SegmentDetailFragment.onEditClicked on the
 * fragment captured at creation. It is distinct from the listener that calls onDetailClicked.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import android.view.View;

final class SegmentDetailEditClickListener implements View.OnClickListener {
  private final SegmentDetailFragment fragment;

  private SegmentDetailEditClickListener(SegmentDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(SegmentDetailFragment fragment) {
    return new SegmentDetailEditClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onEditClicked(view);
  }
}
