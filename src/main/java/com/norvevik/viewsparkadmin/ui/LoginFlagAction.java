package com.norvevik.viewsparkadmin.ui;

import rx.functions.Action1;

/**
 * Holds one LoginActivity. Each emitted value must be a Boolean and goes to
 * LoginActivity.onLastLoginUpdated.
 */
final class LoginFlagAction implements Action1{
  private final LoginActivity activity;
  private LoginFlagAction(LoginActivity activity){
      this.activity = activity;
  }
  public static Action1 create(LoginActivity activity){
      return new LoginFlagAction(activity);
  }
  @Override
  public void call(Object obj){
      LoginActivity.onLastLoginUpdated(activity,(Boolean)obj);
  }
}
