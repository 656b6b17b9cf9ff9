package com.norvevik.viewspark.database;

import com.google.common.base.Optional;

import rx.Single;
import rx.functions.Func1;

/**
 * Fixes a Single and a flag at creation. Both are passed to the comparison with each Optional.
 */
final class CompareTimestampsMapper implements Func1 {
   private final Single arg$1;
   private final boolean arg$2;

   private CompareTimestampsMapper(Single single, boolean flag) {
      this.arg$1 = single;
      this.arg$2 = flag;
   }

   public static Func1 lambdaFactory$(Single single, boolean flag) {
      return new CompareTimestampsMapper(single, flag);
   }

   @Override
   public Object call(Object input) {
      // The flag is a primitive boolean, so it is always true or false, never null.
      return ViewsparkDatabase.pickTimestampAgainst(this.arg$1, this.arg$2, (Optional)input);
   }
}
