/*
 * Routes an RxJava error to the static SegmentDetailFragment.onDonorsFailure. The handler holds no
 * state, so one shared INSTANCE serves every caller of getInstance.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import rx.functions.Action1;

final class SegmentDetailFailureHandler implements Action1 {
  private static final SegmentDetailFailureHandler INSTANCE = new SegmentDetailFailureHandler();

  private SegmentDetailFailureHandler() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object error) {
    // Passing a non-Throwable makes this cast throw ClassCastException.
    SegmentDetailFragment.onDonorsFailure((Throwable) error);
  }
}
