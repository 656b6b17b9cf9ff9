/*
 * Guava Function that turns a Firebase DataSnapshot into its key by calling getKey; one shared
 * instance serves every caller because it keeps no state between calls.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Function;
import com.google.firebase.database.DataSnapshot;

final class KeyExtractor implements Function {
   private static final KeyExtractor instance = new KeyExtractor();

   private KeyExtractor() {
   }

   public static Function lambdaFactory$() {
      return instance;
   }

   @Override
   public Object apply(Object input) {
      return ((DataSnapshot)input).getKey();
   }
}
