/*
 * An Action0 that calls the static SegmentListFragment.onInitialLoadFinished, passing the fragment
 * captured at creation so the static method knows which instance to act on.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import rx.functions.Action0;

final class SegmentListReloadHandler implements Action0 {
  private final SegmentListFragment fragment;

  private SegmentListReloadHandler(SegmentListFragment fragment) {
    this.fragment = fragment;
  }

  public static Action0 create(SegmentListFragment fragment) {
    return new SegmentListReloadHandler(fragment);
  }

  @Override
  public void call() {
    SegmentListFragment.onInitialLoadFinished(fragment);
  }
}
