/*
 * An Action0 bound to one SegmentEditFragment that calls onSaveStarted each time RxJava invokes
 * it.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import rx.functions.Action0;

final class SegmentEditCompletionHandler implements Action0 {
  private final SegmentEditFragment fragment;

  private SegmentEditCompletionHandler(SegmentEditFragment fragment) {
    this.fragment = fragment;
  }

  public static Action0 create(SegmentEditFragment fragment) {
    return new SegmentEditCompletionHandler(fragment);
  }

  @Override
  public void call() {
    fragment.onSaveStarted();
  }
}
