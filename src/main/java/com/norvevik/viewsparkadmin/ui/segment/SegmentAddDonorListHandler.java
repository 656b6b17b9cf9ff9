/*
 * Forwards the list an RxJava stream emits to SegmentAddDonorFragment.onDonorsLoaded. The Object
 * argument is cast to a raw List, so its element types are not checked here.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import java.util.List;

import rx.functions.Action1;

final class SegmentAddDonorListHandler implements Action1 {
  private final SegmentAddDonorFragment fragment;

  private SegmentAddDonorListHandler(SegmentAddDonorFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(SegmentAddDonorFragment fragment) {
    return new SegmentAddDonorListHandler(fragment);
  }

  @Override
  public void call(Object items) {
    fragment.onDonorsLoaded((List) items);
  }
}
