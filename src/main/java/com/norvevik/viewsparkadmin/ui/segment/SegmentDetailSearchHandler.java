/*
 * Casts the emitted value to SearchApi and passes it to SegmentDetailFragment.onSearchApiLoaded.
 * The sibling SegmentDetailSearchResultHandler makes the same cast but calls onSearchApiReady
 * instead.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import com.norvevik.viewsparkadmin.api.SearchApi;

import rx.functions.Action1;

final class SegmentDetailSearchHandler implements Action1 {
  private final SegmentDetailFragment fragment;

  private SegmentDetailSearchHandler(SegmentDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(SegmentDetailFragment fragment) {
    return new SegmentDetailSearchHandler(fragment);
  }

  @Override
  public void call(Object api) {
    fragment.onSearchApiLoaded((SearchApi) api);
  }
}
