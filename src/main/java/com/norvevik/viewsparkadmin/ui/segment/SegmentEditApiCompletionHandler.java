/*
 * An Action0 that calls onApiRequestStarted on a SegmentEditFragment.ApiCallback. Despite its
 * name, the field holds that callback, not the fragment itself.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import rx.functions.Action0;

final class SegmentEditApiCompletionHandler implements Action0 {
  private final SegmentEditFragment.ApiCallback fragment;

  private SegmentEditApiCompletionHandler(SegmentEditFragment.ApiCallback fragment) {
    this.fragment = fragment;
  }

  public static Action0 create(SegmentEditFragment.ApiCallback fragment) {
    return new SegmentEditApiCompletionHandler(fragment);
  }

  @Override
  public void call() {
    fragment.onApiRequestStarted();
  }
}
