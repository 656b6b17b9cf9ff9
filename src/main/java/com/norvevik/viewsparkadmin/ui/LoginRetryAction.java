/*
 * Rx Action0 that keeps one LoginActivity$1 and passes it to LoginActivity$1.access$1500 each time
 * it runs.
 */
package com.norvevik.viewsparkadmin.ui;

import rx.functions.Action0;

final class LoginRetryAction implements Action0{
  private final LoginActivity$1 activity;
  private LoginRetryAction(LoginActivity$1 activity){
      this.activity = activity;
  }
  public static Action0 create(LoginActivity$1 activity){
      return new LoginRetryAction(activity);
  }
  @Override
  public void call(){
      LoginActivity$1.access$1500(activity);
  }
}
