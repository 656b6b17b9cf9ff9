package com.norvevik.viewsparkadmin.ui;

import rx.functions.Action1;

/**
 * Holds one LoginActivity. Each emitted value must be a com.google.common.base.Optional and goes to
 * LoginActivity.onCharityIdLoaded.
 */
final class LoginResultAction implements Action1{
  private final LoginActivity activity;
  private LoginResultAction(LoginActivity activity){
      this.activity = activity;
  }
  public static Action1 create(LoginActivity activity){
      return new LoginResultAction(activity);
  }
  @Override
  public void call(Object obj){
      LoginActivity.onCharityIdLoaded(activity,(com.google.common.base.Optional)obj);
  }
}
