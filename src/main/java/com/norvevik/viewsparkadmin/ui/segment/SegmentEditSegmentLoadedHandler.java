/*
 * Casts the emitted value to Segment and passes it to onSegmentLoaded on the SegmentEditFragment
 * bound at creation. A non-Segment value throws ClassCastException before the fragment is called.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import com.norvevik.viewspark.database.models.Segment;

import rx.functions.Action1;

final class SegmentEditSegmentLoadedHandler implements Action1 {
  private final SegmentEditFragment fragment;

  private SegmentEditSegmentLoadedHandler(SegmentEditFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(SegmentEditFragment fragment) {
    return new SegmentEditSegmentLoadedHandler(fragment);
  }

  @Override
  public void call(Object segment) {
    fragment.onSegmentLoaded((Segment) segment);
  }
}
