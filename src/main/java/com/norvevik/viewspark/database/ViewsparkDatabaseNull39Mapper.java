/*
 * Guava Function that maps a FirebaseUser to ViewsparkDatabase.inboxQueryForUser, passing along a
 * database and a Long captured by lambdaFactory$; the Long is boxed, so a bound null reaches the
 * static method as null.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Function;
import com.google.firebase.auth.FirebaseUser;

final class ViewsparkDatabaseNull39Mapper implements Function {
   private final ViewsparkDatabase arg$1;
   private final Long arg$2;

   private ViewsparkDatabaseNull39Mapper(ViewsparkDatabase database, Long value) {
      this.arg$1 = database;
      this.arg$2 = value;
   }

   public static Function lambdaFactory$(ViewsparkDatabase database, Long value) {
      return new ViewsparkDatabaseNull39Mapper(database, value);
   }

   @Override
   public Object apply(Object input) {
      return ViewsparkDatabase.inboxQueryForUser(this.arg$1, this.arg$2, (FirebaseUser)input);
   }
}
