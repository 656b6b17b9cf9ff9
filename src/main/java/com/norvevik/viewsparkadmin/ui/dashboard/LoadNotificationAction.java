/*
 * Runs once the configuration stream ends, whether it completed or failed. It subscribes to the
 * fragment's Single of the notification API, so the message check starts only after
 * messengerDisabled may have been set.
 */
package com.norvevik.viewsparkadmin.ui.dashboard;

import com.norvevik.viewsparkadmin.session.SessionStore;

import rx.functions.Action0;

final class LoadNotificationAction implements Action0 {
  private final DashboardFragment fragment;
  private final SessionStore session;

  private LoadNotificationAction(DashboardFragment fragment, SessionStore session) {
    this.fragment = fragment;
    this.session = session;
  }

  public static Action0 create(DashboardFragment fragment, SessionStore session) {
    return new LoadNotificationAction(fragment, session);
  }

  @Override
  public void call() {
    fragment.notificationApi.subscribe(NotificationApiAction.create(fragment, session));
  }
}
