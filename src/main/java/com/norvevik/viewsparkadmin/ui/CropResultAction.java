package com.norvevik.viewsparkadmin.ui;

import java.io.File;

import rx.functions.Action1;

/**
 * Rx action bound to one crop activity and file. Each emission passes both to
 * CropActivity.onCropped.
 */
final class CropResultAction implements Action1{
  private final CropActivity activity;
  private final File file;
  private CropResultAction(CropActivity activity, File file){
      this.activity = activity;
      this.file = file;
  }
  public static Action1 create(CropActivity activity, File file){
      return new CropResultAction(activity,file);
  }
  @Override
  public void call(Object obj){
      // The emitted value must be null or a Void, or the cast throws ClassCastException.
      CropActivity.onCropped(activity,file,((Void)obj));
  }
}
