/*
 * Rx callback that forwards a refresh signal to SegmentEditFragment.onRefreshRequested; the
 * emitted value is cast to Void, so it must be null.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import rx.functions.Action1;

final class SegmentEditRefreshAction implements Action1 {

  private final SegmentEditFragment fragment;

  private SegmentEditRefreshAction(SegmentEditFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(SegmentEditFragment fragment) {
    return new SegmentEditRefreshAction(fragment);
  }

  @Override
  public void call(Object user) {
    SegmentEditFragment.onRefreshRequested(fragment, (Void) user);
  }
}
