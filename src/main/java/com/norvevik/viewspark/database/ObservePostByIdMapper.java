/*
 * RxJava Func1 that passes each DataSnapshot, with the database captured by lambdaFactory$, to
 * ViewsparkDatabase.postFromSnapshot and returns its result; a non-DataSnapshot input throws
 * ClassCastException.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;

import rx.functions.Func1;

final class ObservePostByIdMapper implements Func1 {
   private final ViewsparkDatabase arg$1;

   private ObservePostByIdMapper(ViewsparkDatabase database) {
      this.arg$1 = database;
   }

   public static Func1 lambdaFactory$(ViewsparkDatabase database) {
      return new ObservePostByIdMapper(database);
   }

   @Override
   public Object call(Object input) {
      return ViewsparkDatabase.postFromSnapshot(this.arg$1, (DataSnapshot)input);
   }
}
