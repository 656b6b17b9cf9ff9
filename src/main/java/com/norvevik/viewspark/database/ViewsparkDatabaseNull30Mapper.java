/*
 * Guava Function that forwards each Post and a String fixed by lambdaFactory$ to
 * ViewsparkDatabase.postIdMatches and returns its result; a non-Post input fails the cast with
 * ClassCastException.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Function;
import com.norvevik.viewspark.database.models.Post;

final class ViewsparkDatabaseNull30Mapper implements Function {
   private final String arg$1;

   private ViewsparkDatabaseNull30Mapper(String value) {
      this.arg$1 = value;
   }

   public static Function lambdaFactory$(String value) {
      return new ViewsparkDatabaseNull30Mapper(value);
   }

   @Override
   public Object apply(Object input) {
      return ViewsparkDatabase.postIdMatches(this.arg$1, (Post)input);
   }
}
