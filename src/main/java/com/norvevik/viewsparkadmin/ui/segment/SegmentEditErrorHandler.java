/*
 * Casts the RxJava error to Throwable and passes it to onLoadFailed on the SegmentEditFragment
 * bound at creation. It is separate from the save-failure handler.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import rx.functions.Action1;

final class SegmentEditErrorHandler implements Action1 {
  private final SegmentEditFragment fragment;

  private SegmentEditErrorHandler(SegmentEditFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(SegmentEditFragment fragment) {
    return new SegmentEditErrorHandler(fragment);
  }

  @Override
  public void call(Object error) {
    fragment.onLoadFailed((Throwable) error);
  }
}
