/*
 * Guava Function that applies ViewsparkDatabase.inboxQueryEndingAt to each Firebase Query, using a
 * Long bound once through lambdaFactory$, and returns the result.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Function;
import com.google.firebase.database.Query;

final class ViewsparkDatabaseNull40Mapper implements Function {
   private final Long arg$1;

   private ViewsparkDatabaseNull40Mapper(Long value) {
      this.arg$1 = value;
   }

   public static Function lambdaFactory$(Long value) {
      return new ViewsparkDatabaseNull40Mapper(value);
   }

   @Override
   public Object apply(Object input) {
      return ViewsparkDatabase.inboxQueryEndingAt(this.arg$1, (Query)input);
   }
}
