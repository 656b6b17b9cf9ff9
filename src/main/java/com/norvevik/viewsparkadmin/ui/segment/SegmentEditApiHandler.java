/*
 * Casts the emitted value to AdminApi and passes it to onApiLoaded on a
 * SegmentEditFragment.ApiCallback. The field named fragment actually holds that callback, and a
 * non-AdminApi value throws ClassCastException.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import com.norvevik.viewsparkadmin.api.AdminApi;

import rx.functions.Action1;

final class SegmentEditApiHandler implements Action1 {
  private final SegmentEditFragment.ApiCallback fragment;

  private SegmentEditApiHandler(SegmentEditFragment.ApiCallback fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(SegmentEditFragment.ApiCallback fragment) {
    return new SegmentEditApiHandler(fragment);
  }

  @Override
  public void call(Object api) {
    fragment.onApiLoaded((AdminApi) api);
  }
}
