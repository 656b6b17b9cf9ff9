package com.norvevik.viewsparkadmin.ui;

import rx.functions.Action1;

/**
 * Holds one LoginActivity and passes it, with each Throwable, to LoginActivity.onLoginFailed.
 */
final class LoginErrorHandler implements Action1{
  private final LoginActivity activity;
  private LoginErrorHandler(LoginActivity activity){
      this.activity = activity;
  }
  public static Action1 create(LoginActivity activity){
      return new LoginErrorHandler(activity);
  }
  @Override
  public void call(Object obj){
      LoginActivity.onLoginFailed(activity,(Throwable)obj);
  }
}
