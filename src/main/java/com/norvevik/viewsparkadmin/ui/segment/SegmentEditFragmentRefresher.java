/*
 * An Action0 bound to one SegmentEditFragment that calls onLoadRequested each time RxJava invokes
 * it. The fragment is fixed through create.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import rx.functions.Action0;

final class SegmentEditFragmentRefresher implements Action0 {
  private final SegmentEditFragment fragment;

  private SegmentEditFragmentRefresher(SegmentEditFragment fragment) {
    this.fragment = fragment;
  }

  public static Action0 create(SegmentEditFragment fragment) {
    return new SegmentEditFragmentRefresher(fragment);
  }

  @Override
  public void call() {
    fragment.onLoadRequested();
  }
}
