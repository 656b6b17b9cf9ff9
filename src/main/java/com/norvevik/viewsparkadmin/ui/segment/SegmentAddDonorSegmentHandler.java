/*
 * Receives a Segment from an RxJava stream and passes it to onSegmentSelected on the
 * SegmentAddDonorFragment bound at creation. The raw Object parameter is cast, so a non-Segment
 * emission throws ClassCastException.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import com.norvevik.viewspark.database.models.Segment;

import rx.functions.Action1;

final class SegmentAddDonorSegmentHandler implements Action1 {
  private final SegmentAddDonorFragment fragment;

  private SegmentAddDonorSegmentHandler(SegmentAddDonorFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(SegmentAddDonorFragment fragment) {
    return new SegmentAddDonorSegmentHandler(fragment);
  }

  @Override
  public void call(Object segment) {
    fragment.onSegmentSelected((Segment) segment);
  }
}
