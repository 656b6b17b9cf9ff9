/*
 * An Action0 bound to one SegmentDetailFragment that calls onReloadRequested each time RxJava
 * invokes it. The fragment is fixed through create.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import rx.functions.Action0;

final class SegmentDetailReloadHandler implements Action0 {
  private final SegmentDetailFragment fragment;

  private SegmentDetailReloadHandler(SegmentDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static Action0 create(SegmentDetailFragment fragment) {
    return new SegmentDetailReloadHandler(fragment);
  }

  @Override
  public void call() {
    fragment.onReloadRequested();
  }
}
