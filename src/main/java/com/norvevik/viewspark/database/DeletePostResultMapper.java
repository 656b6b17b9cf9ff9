package com.norvevik.viewspark.database;

import com.google.common.base.Optional;

import rx.functions.Func1;

/**
 * Stateless, so one shared instance maps every Optional result of deletePost.
 */
final class DeletePostResultMapper implements Func1 {
   private static final DeletePostResultMapper instance = new DeletePostResultMapper();

   private DeletePostResultMapper() {
   }

   public static Func1 lambdaFactory$() {
      return instance;
   }

   @Override
   public Object call(Object input) {
      // A non-Optional input throws ClassCastException. Nothing is held between calls.
      return ViewsparkDatabase.postDeleted((Optional)input);
   }
}
