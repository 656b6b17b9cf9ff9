/*
 * Guava Function bound to one MainActivity that turns a CharityInfo into whatever
 * MainActivity.dashboardTitleFor returns for that activity.
 */
package com.norvevik.viewsparkadmin.ui;

import com.norvevik.viewspark.database.models.CharityInfo;

final class MainActivityCharityFunc implements com.google.common.base.Function {
  private final MainActivity activity;

  private MainActivityCharityFunc(MainActivity activity) {
    this.activity = activity;
  }

  public static com.google.common.base.Function create(MainActivity activity) {
    return new MainActivityCharityFunc(activity);
  }

  @Override
  public Object apply(Object charityInfo) {
    // The raw Object argument is cast, so any value that is neither null nor a CharityInfo throws
    // ClassCastException.
    return MainActivity.dashboardTitleFor(activity, (CharityInfo) charityInfo);
  }
}
