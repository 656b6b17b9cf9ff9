/*
 * Casts the emitted value to a raw List and calls the static
 * SegmentListFragment.onInitialSegmentsLoaded with the captured fragment. This is the initial-load
 * path, not the reload.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import java.util.List;

import rx.functions.Action1;

final class SegmentListLoadedHandler implements Action1 {
  private final SegmentListFragment fragment;

  private SegmentListLoadedHandler(SegmentListFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(SegmentListFragment fragment) {
    return new SegmentListLoadedHandler(fragment);
  }

  @Override
  public void call(Object segments) {
    SegmentListFragment.onInitialSegmentsLoaded(fragment, (List) segments);
  }
}
