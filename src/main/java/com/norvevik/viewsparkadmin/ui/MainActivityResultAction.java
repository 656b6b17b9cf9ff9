/*
 * RxJava success callback bound to one MainActivity that hands each emitted Guava Optional,
 * present or absent, to MainActivity.onConfigurationLoaded.
 */
package com.norvevik.viewsparkadmin.ui;

import rx.functions.Action1;

final class MainActivityResultAction implements Action1<com.google.common.base.Optional> {
  private final MainActivity activity;

  private MainActivityResultAction(MainActivity activity) {
    this.activity = activity;
  }

  public static Action1<com.google.common.base.Optional> create(MainActivity activity) {
    return new MainActivityResultAction(activity);
  }

  @Override
  public void call(com.google.common.base.Optional result) {
    MainActivity.onConfigurationLoaded(activity, result);
  }
}
