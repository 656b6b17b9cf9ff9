/*
 * A database operation run against an executor, emitting one DataSnapshot.
 */
package com.norvevik.viewspark.database.tx;

import com.google.firebase.database.DataSnapshot;

import rx.Single;

public interface Transaction {
    Single<DataSnapshot> runTransaction(TransactionExecutor executor);
}
