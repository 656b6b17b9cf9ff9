/*
 * Stateless Guava Function, shared as a single instance, that passes each Firebase Query to
 * ViewsparkDatabase.fetchInboxPage and returns that method's result.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Function;
import com.google.firebase.database.Query;

final class ObserveInbox37Mapper implements Function {
   private static final ObserveInbox37Mapper instance = new ObserveInbox37Mapper();

   private ObserveInbox37Mapper() {
   }

   public static Function lambdaFactory$() {
      return instance;
   }

   @Override
   public Object apply(Object input) {
      return ViewsparkDatabase.fetchInboxPage((Query)input);
   }
}
