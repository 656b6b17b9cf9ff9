/*
 * RxJava Func1 that calls ViewsparkDatabase.isPendingPostWithId with the bound String first and
 * the incoming Optional second, returning that method's result for each element.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Optional;

import rx.functions.Func1;

/**
 * Binds a String against which each Optional in singlePendingPost is tested.
 */
final class ViewsparkDatabaseSinglePendingPostFilter implements Func1 {
   private final String arg$1;

   private ViewsparkDatabaseSinglePendingPostFilter(String value) {
      this.arg$1 = value;
   }

   public static Func1 lambdaFactory$(String value) {
      return new ViewsparkDatabaseSinglePendingPostFilter(value);
   }

   @Override
   public Object call(Object input) {
      // A non-Optional input throws ClassCastException here, before the static method is reached.
      return ViewsparkDatabase.isPendingPostWithId(this.arg$1, (Optional)input);
   }
}
