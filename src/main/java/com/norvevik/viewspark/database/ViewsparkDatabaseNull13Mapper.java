/*
 * Stateless RxJava Func1, shared as one instance, that passes each ArrayList to
 * ViewsparkDatabase.firstCharityIdOf and returns what that method gives back.
 */
package com.norvevik.viewspark.database;

import java.util.ArrayList;

import rx.functions.Func1;

final class ViewsparkDatabaseNull13Mapper implements Func1 {
   private static final ViewsparkDatabaseNull13Mapper instance = new ViewsparkDatabaseNull13Mapper();

   private ViewsparkDatabaseNull13Mapper() {
   }

   public static Func1 lambdaFactory$() {
      return instance;
   }

   @Override
   public Object call(Object input) {
      return ViewsparkDatabase.firstCharityIdOf((ArrayList)input);
   }
}
