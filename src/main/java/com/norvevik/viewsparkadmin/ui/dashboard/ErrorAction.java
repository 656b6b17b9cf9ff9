/*
 * Handles a failed message check by keeping the messenger button disabled, the state onCreateView
 * set; the error itself is ignored.
 */
package com.norvevik.viewsparkadmin.ui.dashboard;

import rx.functions.Action1;

final class ErrorAction implements Action1 {
  private final DashboardFragment fragment;

  private ErrorAction(DashboardFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(DashboardFragment fragment) {
    return new ErrorAction(fragment);
  }

  @Override
  public void call(Object arg) {
    fragment.messengerButton.setEnabled(false);
  }
}
