package com.norvevik.viewsparkadmin.ui;

import rx.functions.Action0;

/**
 * Holds one LoginActivity and calls LoginActivity.onLoginFinished with it when invoked.
 */
final class LoginCompleteAction implements Action0{
  private final LoginActivity activity;
  private LoginCompleteAction(LoginActivity activity){
      this.activity = activity;
  }
  public static Action0 create(LoginActivity activity){
      return new LoginCompleteAction(activity);
  }
  @Override
  public void call(){
      LoginActivity.onLoginFinished(activity);
  }
}
