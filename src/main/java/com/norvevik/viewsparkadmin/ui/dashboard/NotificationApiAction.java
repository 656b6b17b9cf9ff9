/*
 * Takes the notification API once its Single emits and starts the message check for the fragment's
 * charity key. The request runs on the io scheduler and the result is delivered on the main
 * thread. There, MessagesResultAction may enable the messenger, and ErrorAction handles any
 * failure.
 */
package com.norvevik.viewsparkadmin.ui.dashboard;

import com.norvevik.viewsparkadmin.api.NotificationApi;
import com.norvevik.viewsparkadmin.session.SessionStore;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

final class NotificationApiAction implements Action1 {
  private final DashboardFragment fragment;
  private final SessionStore session;

  private NotificationApiAction(DashboardFragment fragment, SessionStore session) {
    this.fragment = fragment;
    this.session = session;
  }

  public static Action1 create(DashboardFragment fragment, SessionStore session) {
    return new NotificationApiAction(fragment, session);
  }

  @Override
  public void call(Object arg) {
    NotificationApi api = (NotificationApi) arg;
    // Main-thread delivery is required because both handlers change views.
    api.checkForMessages(fragment.charityKey).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(MessagesResultAction.create(fragment, session), ErrorAction.create(fragment));
  }
}
