/*
 * Wraps a SegmentAddDonorFragment as an RxJava Action0 that calls onSegmentSaveDone when invoked.
 * The fragment is fixed at creation, and the private constructor leaves create as the only way to
 * get one.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import rx.functions.Action0;

final class SegmentAddDonorDoneHandler implements Action0 {
  private final SegmentAddDonorFragment fragment;

  private SegmentAddDonorDoneHandler(SegmentAddDonorFragment fragment) {
    this.fragment = fragment;
  }

  public static Action0 create(SegmentAddDonorFragment fragment) {
    return new SegmentAddDonorDoneHandler(fragment);
  }

  @Override
  public void call() {
    fragment.onSegmentSaveDone();
  }
}
