/*
 * Connects a SwipeRefreshLayout pull-to-refresh gesture to reloadSegments on the captured
 * SegmentListFragment. Unlike most list handlers here, it calls an instance method rather than a
 * static one.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import android.support.v4.widget.SwipeRefreshLayout;

final class SegmentListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final SegmentListFragment fragment;

  private SegmentListRefreshListener(SegmentListFragment fragment) {
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(SegmentListFragment fragment) {
    return new SegmentListRefreshListener(fragment);
  }

  @Override
  public void onRefresh() {
    fragment.reloadSegments();
  }
}
