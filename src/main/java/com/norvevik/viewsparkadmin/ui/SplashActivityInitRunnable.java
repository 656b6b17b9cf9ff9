/*
 * Runnable that holds a SplashActivity and calls SplashActivity.openNextScreen for it when run, so
 * that step can be scheduled instead of called directly.
 */
package com.norvevik.viewsparkadmin.ui;

final class SplashActivityInitRunnable implements Runnable {
  private final SplashActivity activity;

  private SplashActivityInitRunnable(SplashActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(SplashActivity activity) {
    return new SplashActivityInitRunnable(activity);
  }

  @Override
  public void run() {
    SplashActivity.openNextScreen(activity);
  }
}
