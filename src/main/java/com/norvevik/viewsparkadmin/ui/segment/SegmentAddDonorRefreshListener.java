/*
 * Connects a SwipeRefreshLayout pull-to-refresh gesture to
 * SegmentAddDonorFragment.onRefreshRequested. The listener keeps the one fragment passed to
 * create, so each fragment instance needs its own listener.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import android.support.v4.widget.SwipeRefreshLayout;

final class SegmentAddDonorRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final SegmentAddDonorFragment fragment;

  private SegmentAddDonorRefreshListener(SegmentAddDonorFragment fragment) {
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(SegmentAddDonorFragment fragment) {
    return new SegmentAddDonorRefreshListener(fragment);
  }

  @Override
  public void onRefresh() {
    fragment.onRefreshRequested();
  }
}
