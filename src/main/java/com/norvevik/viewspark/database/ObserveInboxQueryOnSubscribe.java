/*
 * RxJava OnSubscribe that, on each subscription, hands the new Subscriber to
 * ViewsparkDatabase.subscribeToInboxQuery together with a database and Query fixed through
 * lambdaFactory$, so the same Query is reused for every subscriber.
 */
package com.norvevik.viewspark.database;

import com.google.firebase.database.Query;

import rx.Observable;
import rx.Subscriber;

final class ObserveInboxQueryOnSubscribe implements Observable.OnSubscribe {
   private final ViewsparkDatabase arg$1;
   private final Query arg$2;

   private ObserveInboxQueryOnSubscribe(ViewsparkDatabase database, Query query) {
      this.arg$1 = database;
      this.arg$2 = query;
   }

   public static Observable.OnSubscribe lambdaFactory$(ViewsparkDatabase database, Query query) {
      return new ObserveInboxQueryOnSubscribe(database, query);
   }

   @Override
   public void call(Object input) {
      ViewsparkDatabase.subscribeToInboxQuery(this.arg$1, this.arg$2, (Subscriber)input);
   }
}
