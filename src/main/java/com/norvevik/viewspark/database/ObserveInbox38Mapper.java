/*
 * Guava Function that forwards each Firebase Query to ViewsparkDatabase.lastInboxPageTimestamp
 * with a database and a Long fixed by lambdaFactory$; a new instance is made per factory call, so
 * values bound for separate uses never mix.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Function;
import com.google.firebase.database.Query;

final class ObserveInbox38Mapper implements Function {
   private final ViewsparkDatabase arg$1;
   private final Long arg$2;

   private ObserveInbox38Mapper(ViewsparkDatabase database, Long value) {
      this.arg$1 = database;
      this.arg$2 = value;
   }

   public static Function lambdaFactory$(ViewsparkDatabase database, Long value) {
      return new ObserveInbox38Mapper(database, value);
   }

   @Override
   public Object apply(Object input) {
      return ViewsparkDatabase.lastInboxPageTimestamp(this.arg$1, this.arg$2, (Query)input);
   }
}
