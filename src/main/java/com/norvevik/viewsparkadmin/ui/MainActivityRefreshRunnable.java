/*
 * Runnable bound to one MainActivity that calls MainActivity.selectPostsTab when run, so that call
 * can be deferred to wherever the Runnable is posted.
 */
package com.norvevik.viewsparkadmin.ui;

final class MainActivityRefreshRunnable implements Runnable {
  private final MainActivity activity;

  private MainActivityRefreshRunnable(MainActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(MainActivity activity) {
    return new MainActivityRefreshRunnable(activity);
  }

  @Override
  public void run() {
    MainActivity.selectPostsTab(activity);
  }
}
