/*
 * Rx callback that delivers a loaded Segment to SegmentEditFragment.onSegmentLoaded for its
 * captured fragment; an emitted value of any other type throws ClassCastException.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import com.norvevik.viewspark.database.models.Segment;

import rx.functions.Action1;

final class SegmentEditLoadedAction implements Action1 {

  private final SegmentEditFragment fragment;

  private SegmentEditLoadedAction(SegmentEditFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(SegmentEditFragment fragment) {
    return new SegmentEditLoadedAction(fragment);
  }

  @Override
  public void call(Object segment) {
    SegmentEditFragment.onSegmentLoaded(fragment, (Segment) segment);
  }
}
