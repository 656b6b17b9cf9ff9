/*
 * Rx Func1 adapter bound to one LoginActivity. call returns whatever lookUpCharityId gives for
 * that activity and the emitted user.
 */
package com.norvevik.viewsparkadmin.ui;

import com.google.firebase.auth.FirebaseUser;

import rx.functions.Func1;

/**
 * Holds one LoginActivity and passes it, with each FirebaseUser, to LoginActivity.lookUpCharityId.
 */
final class LoginUserResolver implements Func1{
  private final LoginActivity activity;
  private LoginUserResolver(LoginActivity activity){
      this.activity = activity;
  }
  public static Func1 create(LoginActivity activity){
      return new LoginUserResolver(activity);
  }
  @Override
  public Object call(Object obj){
      // Fails with ClassCastException if the emitted value is not a FirebaseUser.
      return LoginActivity.lookUpCharityId(activity,(FirebaseUser)obj);
  }
}
