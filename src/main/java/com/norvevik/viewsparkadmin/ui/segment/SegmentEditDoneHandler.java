/*
 * An Action0 bound to one SegmentEditFragment that calls onSaveFinished each time RxJava invokes
 * it.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import rx.functions.Action0;

final class SegmentEditDoneHandler implements Action0 {
  private final SegmentEditFragment fragment;

  private SegmentEditDoneHandler(SegmentEditFragment fragment) {
    this.fragment = fragment;
  }

  public static Action0 create(SegmentEditFragment fragment) {
    return new SegmentEditDoneHandler(fragment);
  }

  @Override
  public void call() {
    fragment.onSaveFinished();
  }
}
