/*
 * Adapts an Rx single-value callback to SegmentDonorContainerFragment.onDonorSegmentLoad. create
 * captures the fragment, the segment list, the segment and the adapter, and call passes all four
 * on together with the emitted value.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import com.norvevik.viewspark.database.models.Segment;

import java.util.List;

import rx.functions.Action1;

final class DonorSegmentLoadAction implements Action1 {
  private final List segments;
  private final Segment segment;
  private final DonorSegmentListAdapter adapter;
  private final SegmentDonorContainerFragment fragment;

  private DonorSegmentLoadAction(SegmentDonorContainerFragment fragment, List segments, Segment segment, DonorSegmentListAdapter adapter) {
    this.fragment = fragment;
    this.segments = segments;
    this.segment = segment;
    this.adapter = adapter;
  }

  public static Action1 create(SegmentDonorContainerFragment fragment, List segments, Segment segment, DonorSegmentListAdapter adapter) {
    return new DonorSegmentLoadAction(fragment, segments, segment, adapter);
  }

  /**
   * The emitted value is cast to Void, so only null gets through; any other value throws
   * ClassCastException.
   */
  @Override
  public void call(Object aVoid) {
    SegmentDonorContainerFragment.onDonorSegmentLoad(fragment, segments, segment, adapter, (Void) aVoid);
  }
}
