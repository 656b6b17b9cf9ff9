/*
 * RxJava OnSubscribe that, whenever a Subscriber arrives, calls
 * ViewsparkDatabase.registerUploadProgressReceiver with a database, three Strings and an
 * UploadProgressSubscriber fixed through lambdaFactory$, plus that Subscriber;
 * UploadProgressAction passes the same subscriber type to unregisterUploadProgressReceiver.
 */
package com.norvevik.viewspark.database;

import rx.Observable;
import rx.Subscriber;

final class UploadProgressOnSubscribe implements Observable.OnSubscribe {
   private final ViewsparkDatabase arg$1;
   private final String arg$2;
   private final String arg$3;
   private final String arg$4;
   private final ViewsparkDatabase.UploadProgressSubscriber arg$5;

   private UploadProgressOnSubscribe(ViewsparkDatabase database, String first, String second, String third, ViewsparkDatabase.UploadProgressSubscriber subscriber) {
      this.arg$1 = database;
      this.arg$2 = first;
      this.arg$3 = second;
      this.arg$4 = third;
      this.arg$5 = subscriber;
   }

   public static Observable.OnSubscribe lambdaFactory$(ViewsparkDatabase database, String first, String second, String third, ViewsparkDatabase.UploadProgressSubscriber subscriber) {
      return new UploadProgressOnSubscribe(database, first, second, third, subscriber);
   }

   @Override
   public void call(Object input) {
      // All three Strings share one type, so the compiler cannot catch them being swapped at the
      // factory; their order here matches the order they were given there.
      ViewsparkDatabase.registerUploadProgressReceiver(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, (Subscriber)input);
   }
}
