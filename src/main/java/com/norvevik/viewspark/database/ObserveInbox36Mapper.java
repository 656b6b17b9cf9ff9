/*
 * Guava Function that takes a Firebase Query and returns ViewsparkDatabase.inboxQueryStartingAt
 * applied to the Long bound through lambdaFactory$ and that Query.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Function;
import com.google.firebase.database.Query;

final class ObserveInbox36Mapper implements Function {
   private final Long arg$1;

   private ObserveInbox36Mapper(Long value) {
      this.arg$1 = value;
   }

   public static Function lambdaFactory$(Long value) {
      return new ObserveInbox36Mapper(value);
   }

   @Override
   public Object apply(Object input) {
      return ViewsparkDatabase.inboxQueryStartingAt(this.arg$1, (Query)input);
   }
}
