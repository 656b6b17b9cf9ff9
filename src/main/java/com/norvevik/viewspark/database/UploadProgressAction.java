/*
 * RxJava Action0 that takes no input and calls ViewsparkDatabase.unregisterUploadProgressReceiver
 * with a database and an UploadProgressSubscriber fixed at creation.
 */
package com.norvevik.viewspark.database;

import rx.functions.Action0;

final class UploadProgressAction implements Action0 {
   private final ViewsparkDatabase arg$1;
   private final ViewsparkDatabase.UploadProgressSubscriber arg$2;

   private UploadProgressAction(ViewsparkDatabase database, ViewsparkDatabase.UploadProgressSubscriber subscriber) {
      this.arg$1 = database;
      this.arg$2 = subscriber;
   }

   public static Action0 lambdaFactory$(ViewsparkDatabase database, ViewsparkDatabase.UploadProgressSubscriber subscriber) {
      return new UploadProgressAction(database, subscriber);
   }

   @Override
   public void call() {
      // Both bound values are read on every call, so the subscriber given to lambdaFactory$ is the
      // one passed on each time the action runs.
      ViewsparkDatabase.unregisterUploadProgressReceiver(this.arg$1, this.arg$2);
   }
}
