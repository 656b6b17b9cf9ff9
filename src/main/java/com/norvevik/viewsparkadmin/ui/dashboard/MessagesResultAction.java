/*
 * Receives the message-check result. It turns the messenger button on, with the same white styling
 * as the other enabled buttons, only when three things hold: the result reports success, the
 * configuration has not disabled the messenger, and the session is admin or publisher-or-above.
 */
package com.norvevik.viewsparkadmin.ui.dashboard;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;

import com.norvevik.viewsparkadmin.api.dto.Success;
import com.norvevik.viewsparkadmin.session.SessionStore;

import rx.functions.Action1;

final class MessagesResultAction implements Action1 {
  private final DashboardFragment fragment;

  private final SessionStore session;

  private MessagesResultAction(DashboardFragment fragment, SessionStore session) {
    this.fragment = fragment;
    this.session = session;
  }

  public static Action1 create(DashboardFragment fragment, SessionStore session) {
    return new MessagesResultAction(fragment, session);
  }

  @Override
  public void call(Object arg) {
    Success response = (Success) arg;
    // For example, a successful response with messengerDisabled true leaves the button disabled in
    // the 0x88FFFFFF colour.
    if (response.getSuccess() && !fragment.messengerDisabled && (session.isAdmin() || session.isPublisherOrAbove())) {
      fragment.messengerButton.setEnabled(true);
      fragment.messengerButton.getCompoundDrawables()[1].setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
      fragment.messengerButton.setTextColor(Color.WHITE);
      fragment.messengerButton.setVisibility(View.VISIBLE);
    }
  }
}
