/*
 * Routes an RxJava error to the static SegmentDetailFragment.onDonorsError. The handler holds no
 * state, so one shared INSTANCE serves every caller of getInstance.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import rx.functions.Action1;

final class SegmentDetailErrorHandler implements Action1 {
  private static final SegmentDetailErrorHandler INSTANCE = new SegmentDetailErrorHandler();

  private SegmentDetailErrorHandler() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object error) {
    // Passing a non-Throwable makes this cast throw ClassCastException.
    SegmentDetailFragment.onDonorsError((Throwable) error);
  }
}
