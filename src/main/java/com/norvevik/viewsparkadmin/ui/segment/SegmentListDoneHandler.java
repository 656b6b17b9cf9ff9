/*
 * An Action0 that calls the static SegmentListFragment.onReloadFinished. The fragment captured at
 * creation is passed explicitly so the static method knows which instance to act on.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import rx.functions.Action0;

final class SegmentListDoneHandler implements Action0 {
  private final SegmentListFragment fragment;

  private SegmentListDoneHandler(SegmentListFragment fragment) {
    this.fragment = fragment;
  }

  public static Action0 create(SegmentListFragment fragment) {
    return new SegmentListDoneHandler(fragment);
  }

  @Override
  public void call() {
    SegmentListFragment.onReloadFinished(fragment);
  }
}
