/*
 * Stateless RxJava Func1 kept as a single shared instance; it forwards each DataSnapshot to
 * ViewsparkDatabase.isRoleGranted and returns that method's result unchanged.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;

import rx.functions.Func1;

final class ViewsparkDatabaseNull17Mapper implements Func1 {
   private static final ViewsparkDatabaseNull17Mapper instance = new ViewsparkDatabaseNull17Mapper();

   private ViewsparkDatabaseNull17Mapper() {
   }

   public static Func1 lambdaFactory$() {
      return instance;
   }

   @Override
   public Object call(Object input) {
      return ViewsparkDatabase.isRoleGranted((DataSnapshot)input);
   }
}
