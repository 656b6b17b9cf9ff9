/*
 * Pairs a List fixed at creation with each response RxJava delivers and passes both to
 * SegmentAddDonorFragment.onSearchResult.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import com.norvevik.viewsparkadmin.api.dto.PaginatedResponse;

import java.util.List;

import rx.functions.Action1;

final class SegmentAddDonorResultHandler implements Action1 {
  private final SegmentAddDonorFragment fragment;

  private final List list;

  private SegmentAddDonorResultHandler(SegmentAddDonorFragment fragment, List list) {
    this.fragment = fragment;
    this.list = list;
  }

  public static Action1 create(SegmentAddDonorFragment fragment, List list) {
    return new SegmentAddDonorResultHandler(fragment, list);
  }

  @Override
  public void call(Object response) {
    // Every response this handler receives goes out with the same list object. A
    // non-PaginatedResponse value throws ClassCastException at this cast.
    fragment.onSearchResult(list, (PaginatedResponse) response);
  }
}
