/*
 * RxJava mapping function bound to one MainActivity; each emitted Optional is cast and handed to
 * MainActivity.dashboardTitleOf, whose return value becomes the mapped item.
 */
package com.norvevik.viewsparkadmin.ui;

import rx.functions.Func1;

final class MainActivityMapFunc implements Func1 {
  private final MainActivity activity;

  private MainActivityMapFunc(MainActivity activity) {
    this.activity = activity;
  }

  public static Func1 create(MainActivity activity) {
    return new MainActivityMapFunc(activity);
  }

  @Override
  public Object call(Object result) {
    return MainActivity.dashboardTitleOf(activity, (com.google.common.base.Optional) result);
  }
}
