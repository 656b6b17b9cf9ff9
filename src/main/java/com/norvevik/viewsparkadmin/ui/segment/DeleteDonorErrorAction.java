/*
 * Stateless Rx error callback reached through one shared instance; it ignores the error object and
 * writes only a fixed line to the log.
 */
package com.norvevik.viewsparkadmin.ui.segment;

import android.util.Log;

import rx.functions.Action1;

final class DeleteDonorErrorAction implements Action1 {
  private static final DeleteDonorErrorAction instance = new DeleteDonorErrorAction();

  private DeleteDonorErrorAction() {
  }

  public static Action1 getInstance() {
    return instance;
  }

  @Override public void call(Object o) {
    Log.e("segment-donor-container", "deleteDonorFromFlag error");
  }
}
