/*
 * Rx callback that passes a saved Segment to SegmentEditFragment.onSegmentSaved for the fragment
 * captured by create, casting the emitted value to Segment.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import com.norvevik.viewspark.database.models.Segment;

import rx.functions.Action1;

final class SegmentEditSavedAction implements Action1 {

  private final SegmentEditFragment fragment;

  private SegmentEditSavedAction(SegmentEditFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(SegmentEditFragment fragment) {
    return new SegmentEditSavedAction(fragment);
  }

  @Override
  public void call(Object segment) {
    SegmentEditFragment.onSegmentSaved(fragment, (Segment) segment);
  }
}
