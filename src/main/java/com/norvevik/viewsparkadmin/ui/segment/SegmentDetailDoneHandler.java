/*
 * An Action0 bound to one SegmentDetailFragment that calls onDonorsLoadFinished when invoked. It
 * takes no arguments, so it fits RxJava completion-style callbacks.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import rx.functions.Action0;

final class SegmentDetailDoneHandler implements Action0 {
  private final SegmentDetailFragment fragment;

  private SegmentDetailDoneHandler(SegmentDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static Action0 create(SegmentDetailFragment fragment) {
    return new SegmentDetailDoneHandler(fragment);
  }

  @Override
  public void call() {
    fragment.onDonorsLoadFinished();
  }
}
