/*
 * Stateless RxJava error callback, shared as one static instance, that passes each Throwable to
 * LoginActivity.lambda$checkRole$77.
 */
package com.norvevik.viewsparkadmin.ui;

import rx.functions.Action1;

final class LoginErrorAction implements Action1<Throwable> {
  private LoginErrorAction() {
  }

  private static final LoginErrorAction INSTANCE = new LoginErrorAction();

  public static Action1<Throwable> getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Throwable throwable) {
    LoginActivity.lambda$checkRole$77(throwable);
  }
}
