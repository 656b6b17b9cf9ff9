/*
 * RxJava Func1 that hands each DataSnapshot, together with a Long fixed through lambdaFactory$, to
 * ViewsparkDatabase.oldestPostTimestampOf and returns whatever that method yields.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;

import rx.functions.Func1;

final class LastTimestampForPostQueryMapper implements Func1 {
   private final Long arg$1;

   private LastTimestampForPostQueryMapper(Long value) {
      this.arg$1 = value;
   }

   public static Func1 lambdaFactory$(Long value) {
      return new LastTimestampForPostQueryMapper(value);
   }

   @Override
   public Object call(Object input) {
      return ViewsparkDatabase.oldestPostTimestampOf(this.arg$1, (DataSnapshot)input);
   }
}
