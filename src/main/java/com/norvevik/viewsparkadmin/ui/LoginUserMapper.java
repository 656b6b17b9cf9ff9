package com.norvevik.viewsparkadmin.ui;

import com.google.firebase.auth.FirebaseUser;

import rx.functions.Func1;

/**
 * Stateless, so one shared instance serves every call. It passes the FirebaseUser to
 * LoginActivity.logSignedInUser.
 */
final class LoginUserMapper implements Func1{
  private static final LoginUserMapper INSTANCE = new LoginUserMapper();
  private LoginUserMapper(){
  }
  public static Func1 getInstance(){
      return INSTANCE;
  }
  @Override
  public final Object call(Object obj){
      return LoginActivity.logSignedInUser((FirebaseUser)obj);
  }
}
