/*
 * Casts the RxJava error to Throwable and calls the static SegmentListFragment.onInitialLoadFailed
 * with the captured fragment. This keeps initial-load errors apart from reload errors.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import rx.functions.Action1;

final class SegmentListErrorHandler implements Action1 {
  private final SegmentListFragment fragment;

  private SegmentListErrorHandler(SegmentListFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(SegmentListFragment fragment) {
    return new SegmentListErrorHandler(fragment);
  }

  @Override
  public void call(Object error) {
    SegmentListFragment.onInitialLoadFailed(fragment, (Throwable) error);
  }
}
