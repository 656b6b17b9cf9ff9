/*
 * RxJava callback holding a MainActivity and a ViewPager; for each emitted value, which must be a
 * String or null, it calls MainActivity.fillTabs to populate that pager using the emitted text.
 */
package com.norvevik.viewsparkadmin.ui;

import android.support.v4.view.ViewPager;

import rx.functions.Action1;

final class MainActivityPagerAction implements Action1<Object> {
  private final MainActivity activity;

  private final ViewPager pager;

  private MainActivityPagerAction(MainActivity activity, ViewPager pager) {
    this.activity = activity;
    this.pager = pager;
  }

  public static Action1<Object> create(MainActivity activity, ViewPager pager) {
    return new MainActivityPagerAction(activity, pager);
  }

  @Override
  public void call(Object charityName) {
    MainActivity.fillTabs(activity, pager, (String) charityName);
  }
}
