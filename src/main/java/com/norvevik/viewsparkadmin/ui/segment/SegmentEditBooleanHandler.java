/*
 * Casts the emitted value to Boolean and passes it to onSavingChanged on a
 * SegmentEditFragment.ApiCallback. The callback is fixed at creation, even though its field is
 * named fragment.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import rx.functions.Action1;

final class SegmentEditBooleanHandler implements Action1 {
  private final SegmentEditFragment.ApiCallback fragment;

  private SegmentEditBooleanHandler(SegmentEditFragment.ApiCallback fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(SegmentEditFragment.ApiCallback fragment) {
    return new SegmentEditBooleanHandler(fragment);
  }

  @Override
  public void call(Object value) {
    fragment.onSavingChanged((Boolean) value);
  }
}
