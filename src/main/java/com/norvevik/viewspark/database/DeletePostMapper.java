/*
 * Adapts one Optional from an RxJava stream into a call to
 * ViewsparkDatabase.removePostFromRepository, pairing it with values captured once through the
 * static factory, and returns whatever that static method produces as call's output.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Optional;
import com.norvevik.viewspark.database.models.Post;
import com.norvevik.viewspark.database.models.PostRepository;

import rx.functions.Func1;

/**
 * Fixes the database, repository, String and Post at creation. Each Optional then triggers the deletePost
 * step with all four.
 */
final class DeletePostMapper implements Func1 {
   private final ViewsparkDatabase arg$1;
   private final PostRepository arg$2;
   private final String arg$3;
   private final Post arg$4;

   private DeletePostMapper(ViewsparkDatabase database, PostRepository repository, String value, Post post) {
      this.arg$1 = database;
      this.arg$2 = repository;
      this.arg$3 = value;
      this.arg$4 = post;
   }

   public static Func1 lambdaFactory$(ViewsparkDatabase database, PostRepository repository, String value, Post post) {
      return new DeletePostMapper(database, repository, value, post);
   }

   @Override
   public Object call(Object input) {
      // The cast makes any input that is not an Optional throw ClassCastException before the
      // static method runs, while a null input passes through the cast and reaches the method as
      // null.
      return ViewsparkDatabase.removePostFromRepository(this.arg$1, this.arg$2, this.arg$3, this.arg$4, (Optional)input);
   }
}
