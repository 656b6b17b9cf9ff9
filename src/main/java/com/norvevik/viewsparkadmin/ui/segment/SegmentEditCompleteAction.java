/*
 * Rx completion callback that tells SegmentEditFragment.onSaveFinished, for the fragment captured
 * by create, that the stream has ended.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import rx.functions.Action0;

final class SegmentEditCompleteAction implements Action0 {

  private final SegmentEditFragment fragment;

  private SegmentEditCompleteAction(SegmentEditFragment fragment) {
    this.fragment = fragment;
  }

  public static Action0 create(SegmentEditFragment fragment) {
    return new SegmentEditCompleteAction(fragment);
  }

  @Override
  public void call() {
    SegmentEditFragment.onSaveFinished(fragment);
  }
}
