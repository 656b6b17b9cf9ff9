/*
 * Casts the emitted value to SearchApi and passes it to SegmentDetailFragment.onSearchApiReady.
 * The sibling SegmentDetailSearchHandler makes the same cast but calls onSearchApiLoaded instead.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import com.norvevik.viewsparkadmin.api.SearchApi;

import rx.functions.Action1;

final class SegmentDetailSearchResultHandler implements Action1 {
  private final SegmentDetailFragment fragment;

  private SegmentDetailSearchResultHandler(SegmentDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(SegmentDetailFragment fragment) {
    return new SegmentDetailSearchResultHandler(fragment);
  }

  @Override
  public void call(Object api) {
    fragment.onSearchApiReady((SearchApi) api);
  }
}
