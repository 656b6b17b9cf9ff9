/*
 * A View click listener that passes the clicked View to SegmentDetailFragment.onDetailClicked. The
 * fragment can therefore tell which view was tapped when one listener is shared.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import android.view.View;

final class SegmentDetailClickListener implements View.OnClickListener {
  private final SegmentDetailFragment fragment;

  private SegmentDetailClickListener(SegmentDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(SegmentDetailFragment fragment) {
    return new SegmentDetailClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.onDetailClicked(view);
  }
}
