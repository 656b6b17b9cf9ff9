package com.norvevik.viewspark.database;

import com.google.common.base.Optional;

import rx.functions.Func1;

/**
 * Binds a database and a Long for each Optional result in the inbox chain.
 */
final class ObserveInbox42Mapper implements Func1 {
   private final ViewsparkDatabase arg$1;
   private final Long arg$2;

   private ObserveInbox42Mapper(ViewsparkDatabase database, Long value) {
      this.arg$1 = database;
      this.arg$2 = value;
   }

   public static Func1 lambdaFactory$(ViewsparkDatabase database, Long value) {
      return new ObserveInbox42Mapper(database, value);
   }

   @Override
   public Object call(Object input) {
      // The Long is boxed and may be null. It is forwarded as is.
      return ViewsparkDatabase.observeInboxPageEvents(this.arg$1, this.arg$2, (Optional)input);
   }
}
