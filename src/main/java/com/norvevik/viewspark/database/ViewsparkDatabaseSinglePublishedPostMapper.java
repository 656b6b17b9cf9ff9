package com.norvevik.viewspark.database;

import com.google.common.base.Optional;

import rx.functions.Func1;

/**
 * Binds a String so each Optional emitted into singlePublishedPost is checked against it.
 */
final class ViewsparkDatabaseSinglePublishedPostMapper implements Func1 {
   private final String arg$1;

   private ViewsparkDatabaseSinglePublishedPostMapper(String value) {
      this.arg$1 = value;
   }

   public static Func1 lambdaFactory$(String value) {
      return new ViewsparkDatabaseSinglePublishedPostMapper(value);
   }

   @Override
   public Object call(Object input) {
      // The String goes first and the cast input second, matching the target's parameter order.
      return ViewsparkDatabase.publishedPostWithId(this.arg$1, (Optional)input);
   }
}
