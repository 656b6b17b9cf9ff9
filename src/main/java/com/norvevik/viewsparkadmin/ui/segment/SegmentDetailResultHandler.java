/*
 * Casts the value RxJava delivers to ListResponse and passes it to
 * SegmentDetailFragment.onDonorsReceived. Any other type throws ClassCastException before the
 * fragment is reached.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import com.norvevik.viewsparkadmin.api.dto.ListResponse;

import rx.functions.Action1;

final class SegmentDetailResultHandler implements Action1 {
  private final SegmentDetailFragment fragment;

  private SegmentDetailResultHandler(SegmentDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(SegmentDetailFragment fragment) {
    return new SegmentDetailResultHandler(fragment);
  }

  @Override
  public void call(Object response) {
    fragment.onDonorsReceived((ListResponse) response);
  }
}
