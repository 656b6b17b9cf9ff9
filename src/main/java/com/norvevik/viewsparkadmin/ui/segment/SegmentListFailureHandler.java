/*
 * Casts the RxJava error to Throwable and calls the static SegmentListFragment.onReloadFailed with
 * the captured fragment. This keeps reload errors apart from initial-load errors.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import rx.functions.Action1;

final class SegmentListFailureHandler implements Action1 {
  private final SegmentListFragment fragment;

  private SegmentListFailureHandler(SegmentListFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(SegmentListFragment fragment) {
    return new SegmentListFailureHandler(fragment);
  }

  @Override
  public void call(Object error) {
    SegmentListFragment.onReloadFailed(fragment, (Throwable) error);
  }
}
