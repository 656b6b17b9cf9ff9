/*
 * Forwards the donor list an RxJava stream emits to SegmentDetailFragment.onDonorsLoaded. The
 * Object is cast to a raw List, so element types are not checked at this point.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import java.util.List;

import rx.functions.Action1;

final class SegmentDetailListHandler implements Action1 {
  private final SegmentDetailFragment fragment;

  private SegmentDetailListHandler(SegmentDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(SegmentDetailFragment fragment) {
    return new SegmentDetailListHandler(fragment);
  }

  @Override
  public void call(Object donors) {
    fragment.onDonorsLoaded((List) donors);
  }
}
