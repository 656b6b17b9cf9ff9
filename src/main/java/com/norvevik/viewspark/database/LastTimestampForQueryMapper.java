/*
 * RxJava Func1 that forwards each DataSnapshot to ViewsparkDatabase.loadLastInboxTimestamp along
 * with a database instance and a Long captured by lambdaFactory$; the call is static, so the
 * database is passed explicitly rather than used as the receiver.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;

import rx.functions.Func1;

final class LastTimestampForQueryMapper implements Func1 {
   private final ViewsparkDatabase arg$1;
   private final Long arg$2;

   private LastTimestampForQueryMapper(ViewsparkDatabase database, Long value) {
      this.arg$1 = database;
      this.arg$2 = value;
   }

   public static Func1 lambdaFactory$(ViewsparkDatabase database, Long value) {
      return new LastTimestampForQueryMapper(database, value);
   }

   @Override
   public Object call(Object input) {
      return ViewsparkDatabase.loadLastInboxTimestamp(this.arg$1, this.arg$2, (DataSnapshot)input);
   }
}
