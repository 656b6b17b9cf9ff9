/*
 * A View click listener that calls the static SegmentListFragment.onSearchClosed. Because that
 * target is static, the captured fragment is passed along with the clicked view.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import android.view.View;

final class SegmentListClickListener implements View.OnClickListener {
  private final SegmentListFragment fragment;

  private SegmentListClickListener(SegmentListFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(SegmentListFragment fragment) {
    return new SegmentListClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    SegmentListFragment.onSearchClosed(fragment, view);
  }
}
