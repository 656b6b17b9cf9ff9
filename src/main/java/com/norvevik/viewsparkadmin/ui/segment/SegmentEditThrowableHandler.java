/*
 * Routes an RxJava error to the static SegmentEditFragment.ApiCallback.onApiError. The handler
 * holds no state, so one shared INSTANCE serves every caller of getInstance.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import rx.functions.Action1;

final class SegmentEditThrowableHandler implements Action1 {
  private static final SegmentEditThrowableHandler INSTANCE = new SegmentEditThrowableHandler();

  private SegmentEditThrowableHandler() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object error) {
    SegmentEditFragment.ApiCallback.onApiError((Throwable) error);
  }
}
