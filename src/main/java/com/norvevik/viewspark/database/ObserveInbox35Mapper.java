/*
 * Guava Function that maps a FirebaseUser to the result of ViewsparkDatabase.inboxPageQuery,
 * passing a database and an int fixed at construction; the int is primitive, so unlike the bound
 * Longs in sibling mappers it can never be null.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Function;
import com.google.firebase.auth.FirebaseUser;

final class ObserveInbox35Mapper implements Function {
   private final ViewsparkDatabase arg$1;
   private final int arg$2;

   private ObserveInbox35Mapper(ViewsparkDatabase database, int value) {
      this.arg$1 = database;
      this.arg$2 = value;
   }

   public static Function lambdaFactory$(ViewsparkDatabase database, int value) {
      return new ObserveInbox35Mapper(database, value);
   }

   @Override
   public Object apply(Object input) {
      return ViewsparkDatabase.inboxPageQuery(this.arg$1, this.arg$2, (FirebaseUser)input);
   }
}
