/*
 * Rx callback that forwards each emitted Boolean to SegmentEditFragment.onLoadingChanged for the
 * fragment captured by create.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import rx.functions.Action1;

final class SegmentEditLoadingAction implements Action1 {

  private final SegmentEditFragment fragment;

  private SegmentEditLoadingAction(SegmentEditFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(SegmentEditFragment fragment) {
    return new SegmentEditLoadingAction(fragment);
  }

  @Override
  public void call(Object value) {
    SegmentEditFragment.onLoadingChanged(fragment, (Boolean) value);
  }
}
