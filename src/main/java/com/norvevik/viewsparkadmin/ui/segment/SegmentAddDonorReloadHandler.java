/*
 * An Action0 bound to one SegmentAddDonorFragment that calls its onSearchStarted each time RxJava
 * invokes it. Binding is done once through create.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import rx.functions.Action0;

final class SegmentAddDonorReloadHandler implements Action0 {
  private final SegmentAddDonorFragment fragment;

  private SegmentAddDonorReloadHandler(SegmentAddDonorFragment fragment) {
    this.fragment = fragment;
  }

  public static Action0 create(SegmentAddDonorFragment fragment) {
    return new SegmentAddDonorReloadHandler(fragment);
  }

  @Override
  public void call() {
    fragment.onSearchStarted();
  }
}
