/*
 * Routes an RxJava error to the static SegmentAddDonorFragment.onSearchError. The handler holds no
 * state, so one shared INSTANCE serves every caller of getInstance.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import rx.functions.Action1;

final class SegmentAddDonorErrorHandler implements Action1 {
  private static final SegmentAddDonorErrorHandler INSTANCE = new SegmentAddDonorErrorHandler();

  private SegmentAddDonorErrorHandler() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object error) {
    // The cast throws ClassCastException if anything other than a Throwable is passed.
    SegmentAddDonorFragment.onSearchError((Throwable) error);
  }
}
