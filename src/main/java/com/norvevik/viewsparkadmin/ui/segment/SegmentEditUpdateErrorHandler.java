/*
 * Casts the RxJava error to Throwable and passes it to onSaveFailed on the SegmentEditFragment
 * bound at creation. It is separate from the load-failure handler.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import rx.functions.Action1;

final class SegmentEditUpdateErrorHandler implements Action1 {
  private final SegmentEditFragment fragment;

  private SegmentEditUpdateErrorHandler(SegmentEditFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(SegmentEditFragment fragment) {
    return new SegmentEditUpdateErrorHandler(fragment);
  }

  @Override
  public void call(Object error) {
    fragment.onSaveFailed((Throwable) error);
  }
}
