package com.norvevik.viewsparkadmin.ui;

import rx.functions.Action1;

/**
 * Stateless shared instance that passes each emitted String to LoginActivity.onLoginResponse.
 */
final class LoginMessageAction implements Action1{
  private static final LoginMessageAction INSTANCE = new LoginMessageAction();
  private LoginMessageAction(){
  }
  public static Action1 getInstance(){
      return INSTANCE;
  }
  @Override
  public void call(Object obj){
      LoginActivity.onLoginResponse((String)obj);
  }
}
