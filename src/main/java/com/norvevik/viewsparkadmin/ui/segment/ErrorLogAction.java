/*
 * Routes Rx error callbacks to SegmentDonorContainerFragment.logError through one shared,
 * stateless instance, and casts each emitted value to Throwable.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import rx.functions.Action1;

final class ErrorLogAction implements Action1 {
  private static final ErrorLogAction INSTANCE = new ErrorLogAction();

  private ErrorLogAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object throwable) {
    SegmentDonorContainerFragment.logError((Throwable) throwable);
  }
}
