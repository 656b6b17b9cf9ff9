/*
 * RxJava error callback bound to one MainActivity; it reports each failure through the static
 * MainActivity.onConfigurationFailed and passes the activity along.
 */
package com.norvevik.viewsparkadmin.ui;

import rx.functions.Action1;

final class MainActivityErrorAction implements Action1<Throwable> {
  private final MainActivity activity;

  private MainActivityErrorAction(MainActivity activity) {
    this.activity = activity;
  }

  public static Action1<Throwable> create(MainActivity activity) {
    return new MainActivityErrorAction(activity);
  }

  @Override
  public void call(Throwable throwable) {
    MainActivity.onConfigurationFailed(activity, throwable);
  }
}
