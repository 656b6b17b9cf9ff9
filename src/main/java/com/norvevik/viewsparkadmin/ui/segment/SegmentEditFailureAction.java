/*
 * Rx error callback that hands a save failure to SegmentEditFragment.onSegmentSaveFailed for its
 * captured fragment, casting the emitted value to Throwable.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import rx.functions.Action1;

final class SegmentEditFailureAction implements Action1 {

  private final SegmentEditFragment fragment;

  private SegmentEditFailureAction(SegmentEditFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(SegmentEditFragment fragment) {
    return new SegmentEditFailureAction(fragment);
  }

  @Override
  public void call(Object throwable) {
    SegmentEditFragment.onSegmentSaveFailed(fragment, (Throwable) throwable);
  }
}
