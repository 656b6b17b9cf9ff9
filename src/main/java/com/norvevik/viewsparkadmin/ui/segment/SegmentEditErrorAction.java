/*
 * Rx error callback that passes a load failure to SegmentEditFragment.onSegmentLoadFailed for the
 * fragment captured by create, casting the emitted value to Throwable.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import rx.functions.Action1;

final class SegmentEditErrorAction implements Action1 {

  private final SegmentEditFragment fragment;

  private SegmentEditErrorAction(SegmentEditFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(SegmentEditFragment fragment) {
    return new SegmentEditErrorAction(fragment);
  }

  @Override
  public void call(Object throwable) {
    SegmentEditFragment.onSegmentLoadFailed(fragment, (Throwable) throwable);
  }
}
