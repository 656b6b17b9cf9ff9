/*
 * Pairs a List fixed at creation with the SearchApi an RxJava stream emits and hands both to
 * SegmentAddDonorFragment.onSearchRequested.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import com.norvevik.viewsparkadmin.api.SearchApi;

import java.util.List;

import rx.functions.Action1;

final class SegmentAddDonorSearchHandler implements Action1 {
  private final SegmentAddDonorFragment fragment;

  private final List list;

  private SegmentAddDonorSearchHandler(SegmentAddDonorFragment fragment, List list) {
    this.fragment = fragment;
    this.list = list;
  }

  public static Action1 create(SegmentAddDonorFragment fragment, List list) {
    return new SegmentAddDonorSearchHandler(fragment, list);
  }

  @Override
  public void call(Object api) {
    // If the stream emits anything other than a SearchApi, the cast fails with ClassCastException
    // before the fragment is called.
    fragment.onSearchRequested(list, (SearchApi) api);
  }
}
