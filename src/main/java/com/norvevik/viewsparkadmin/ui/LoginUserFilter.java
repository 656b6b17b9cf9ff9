package com.norvevik.viewsparkadmin.ui;

import com.google.firebase.auth.FirebaseUser;

import rx.functions.Func1;

/**
 * Stateless shared instance that returns LoginActivity.isSignedIn's result for each FirebaseUser.
 */
final class LoginUserFilter implements Func1{
  private static final LoginUserFilter INSTANCE = new LoginUserFilter();
  private LoginUserFilter(){
  }
  public static Func1 getInstance(){
      return INSTANCE;
  }
  @Override
  public final Object call(Object obj){
      return LoginActivity.isSignedIn((FirebaseUser)obj);
  }
}
