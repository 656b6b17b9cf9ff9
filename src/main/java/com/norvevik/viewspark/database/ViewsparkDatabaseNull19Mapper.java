package com.norvevik.viewspark.database;

import com.google.common.base.Optional;

import rx.functions.Func1;

/**
 * Holds a Boolean that stays fixed, then passes it with each Optional.
 */
final class ViewsparkDatabaseNull19Mapper implements Func1 {
   private final Boolean arg$1;

   private ViewsparkDatabaseNull19Mapper(Boolean value) {
      this.arg$1 = value;
   }

   public static Func1 lambdaFactory$(Boolean value) {
      return new ViewsparkDatabaseNull19Mapper(value);
   }

   @Override
   public Object call(Object input) {
      // The Boolean field may be null, since it is a boxed type that is never checked here.
      return ViewsparkDatabase.likeStateAfterToggle(this.arg$1, (Optional)input);
   }
}
