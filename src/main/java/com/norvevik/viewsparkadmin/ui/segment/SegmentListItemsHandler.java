/*
 * Casts the emitted value to a raw List and calls the static
 * SegmentListFragment.onSegmentsReloaded with the captured fragment. This is the reload path, not
 * the initial load.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import java.util.List;

import rx.functions.Action1;

final class SegmentListItemsHandler implements Action1 {
  private final SegmentListFragment fragment;

  private SegmentListItemsHandler(SegmentListFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(SegmentListFragment fragment) {
    return new SegmentListItemsHandler(fragment);
  }

  @Override
  public void call(Object segments) {
    SegmentListFragment.onSegmentsReloaded(fragment, (List) segments);
  }
}
