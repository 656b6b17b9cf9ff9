/*
 * Guava Function that turns a Firebase Query into the result of the captured database's own
 * observeInboxQuery method; unlike most sibling mappers it calls an instance method, so a null
 * bound database throws NullPointerException.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Function;
import com.google.firebase.database.Query;

final class ObserveInboxQueryMapper implements Function {
   private final ViewsparkDatabase arg$1;

   private ObserveInboxQueryMapper(ViewsparkDatabase database) {
      this.arg$1 = database;
   }

   public static Function lambdaFactory$(ViewsparkDatabase database) {
      return new ObserveInboxQueryMapper(database);
   }

   @Override
   public Object apply(Object input) {
      return this.arg$1.observeInboxQuery((Query)input);
   }
}
