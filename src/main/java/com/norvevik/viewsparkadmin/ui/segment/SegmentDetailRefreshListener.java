/*
 * Connects a SwipeRefreshLayout pull-to-refresh gesture to
 * SegmentDetailFragment.onRefreshRequested. The listener keeps the fragment passed to create, so
 * each fragment instance needs its own listener.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import android.support.v4.widget.SwipeRefreshLayout;

final class SegmentDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final SegmentDetailFragment fragment;

  private SegmentDetailRefreshListener(SegmentDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(SegmentDetailFragment fragment) {
    return new SegmentDetailRefreshListener(fragment);
  }

  @Override
  public void onRefresh() {
    fragment.onRefreshRequested();
  }
}
