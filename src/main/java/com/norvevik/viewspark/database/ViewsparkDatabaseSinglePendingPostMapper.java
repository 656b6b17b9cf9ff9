/*
 * Stateless RxJava Func1 held as one shared instance; each DataSnapshot goes to
 * ViewsparkDatabase.pendingPostFrom, and that method's return value becomes the mapped result.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.DataSnapshot;

import rx.functions.Func1;

final class ViewsparkDatabaseSinglePendingPostMapper implements Func1 {
   private static final ViewsparkDatabaseSinglePendingPostMapper instance = new ViewsparkDatabaseSinglePendingPostMapper();

   private ViewsparkDatabaseSinglePendingPostMapper() {
   }

   public static Func1 lambdaFactory$() {
      return instance;
   }

   @Override
   public Object call(Object input) {
      return ViewsparkDatabase.pendingPostFrom((DataSnapshot)input);
   }
}
