/*
 * Guava Function that gives each Post, along with a String bound at creation, to
 * ViewsparkDatabase.setPublishedPostId; a fresh instance per factory call keeps each bound String
 * separate.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Function;
import com.norvevik.viewspark.database.models.Post;

final class ViewsparkDatabaseNull27Mapper implements Function {
   private final String arg$1;

   private ViewsparkDatabaseNull27Mapper(String value) {
      this.arg$1 = value;
   }

   public static Function lambdaFactory$(String value) {
      return new ViewsparkDatabaseNull27Mapper(value);
   }

   @Override
   public Object apply(Object input) {
      return ViewsparkDatabase.setPublishedPostId(this.arg$1, (Post)input);
   }
}
