/*
 * Stateless RxJava Func1 kept as one shared instance; it hands each Observable input to
 * ViewsparkDatabase.identityInboxEvents and returns that result.
 */
package com.norvevik.viewspark.database;

import rx.Observable;
import rx.functions.Func1;

final class ObserveInbox47Mapper implements Func1 {
   private static final ObserveInbox47Mapper instance = new ObserveInbox47Mapper();

   private ObserveInbox47Mapper() {
   }

   public static Func1 lambdaFactory$() {
      return instance;
   }

   @Override
   public Object call(Object input) {
      return ViewsparkDatabase.identityInboxEvents((Observable)input);
   }
}
