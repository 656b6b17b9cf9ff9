/*
 * Routes an RxJava error to the static SegmentAddDonorFragment.onSegmentError. The handler holds
 * no state, so one shared INSTANCE serves every caller of getInstance.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import rx.functions.Action1;

final class SegmentAddDonorFailureHandler implements Action1 {
  private static final SegmentAddDonorFailureHandler INSTANCE = new SegmentAddDonorFailureHandler();

  private SegmentAddDonorFailureHandler() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object error) {
    // The cast throws ClassCastException if anything other than a Throwable is passed.
    SegmentAddDonorFragment.onSegmentError((Throwable) error);
  }
}
