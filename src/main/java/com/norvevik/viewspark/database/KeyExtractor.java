package com.norvevik.viewspark.database;

import com.google.a.a.c_2;
import com.google.firebase.database.DataSnapshot;

/**
 * Maps each DataSnapshot to its key. It is stateless, so a single instance is shared.
 */
final class KeyExtractor implements c_2 {
   private static final KeyExtractor instance = new KeyExtractor();

   private KeyExtractor() {
   }

   public static c_2 lambdaFactory$() {
      return instance;
   }

   @Override
   public Object apply(Object input) {
      // getKey is read straight off the snapshot. A null input throws NullPointerException.
      return ((DataSnapshot)input).getKey();
   }
}
