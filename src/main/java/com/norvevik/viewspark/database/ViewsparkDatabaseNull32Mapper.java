/*
 * Stateless RxJava Func1, shared as one instance, that maps each Throwable to whatever
 * ViewsparkDatabase.passOnPostRemovalError returns for it.
 */
package com.norvevik.viewspark.database;

import rx.functions.Func1;

final class ViewsparkDatabaseNull32Mapper implements Func1 {
   private static final ViewsparkDatabaseNull32Mapper instance = new ViewsparkDatabaseNull32Mapper();

   private ViewsparkDatabaseNull32Mapper() {
   }

   public static Func1 lambdaFactory$() {
      return instance;
   }

   @Override
   public Object call(Object input) {
      return ViewsparkDatabase.passOnPostRemovalError((Throwable)input);
   }
}
