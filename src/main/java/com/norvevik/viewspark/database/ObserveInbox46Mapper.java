/*
 * RxJava Func1 that turns each InboxItemEvent into the result of
 * ViewsparkDatabase.loadInboxPostEvent, passing along the database instance captured when
 * lambdaFactory$ built this mapper.
 */
package com.norvevik.viewspark.database;

import com.norvevik.viewspark.database.models.InboxItemEvent;

import rx.functions.Func1;

final class ObserveInbox46Mapper implements Func1 {
   private final ViewsparkDatabase arg$1;

   private ObserveInbox46Mapper(ViewsparkDatabase database) {
      this.arg$1 = database;
   }

   public static Func1 lambdaFactory$(ViewsparkDatabase database) {
      return new ObserveInbox46Mapper(database);
   }

   @Override
   public Object call(Object input) {
      return ViewsparkDatabase.loadInboxPostEvent(this.arg$1, (InboxItemEvent)input);
   }
}
