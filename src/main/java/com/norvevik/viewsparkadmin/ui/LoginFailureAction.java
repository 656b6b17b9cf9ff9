/*
 * Rx Action1 adapter reached only through getInstance, since the private constructor blocks other
 * instances.
 */
package com.norvevik.viewsparkadmin.ui;

import rx.functions.Action1;

/**
 * Stateless shared instance that passes each Throwable to LoginActivity.onLastLoginUpdateFailed.
 */
final class LoginFailureAction implements Action1{
  private static final LoginFailureAction INSTANCE = new LoginFailureAction();
  private LoginFailureAction(){
  }
  public static Action1 getInstance(){
      return INSTANCE;
  }
  @Override
  public void call(Object obj){
      // A value that is not a Throwable fails this cast with ClassCastException.
      LoginActivity.onLastLoginUpdateFailed((Throwable)obj);
  }
}
