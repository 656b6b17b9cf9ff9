package com.norvevik.viewspark.database;

import com.google.a.a.c_2;
import com.norvevik.viewspark.database.models.Post;

/**
 * Pairs a fixed String with each incoming Post for the static step.
 */
final class ViewsparkDatabaseNull27Mapper implements c_2 {
   private final String arg$1;

   private ViewsparkDatabaseNull27Mapper(String value) {
      this.arg$1 = value;
   }

   public static c_2 lambdaFactory$(String value) {
      return new ViewsparkDatabaseNull27Mapper(value);
   }

   @Override
   public Object apply(Object input) {
      // The String is bound once in the factory. A non-Post input throws ClassCastException.
      return ViewsparkDatabase._lambda$null$27(this.arg$1, (Post)input);
   }
}
