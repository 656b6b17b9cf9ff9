package com.norvevik.viewspark.database.tx;

import android.content.Context;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.storage.StorageReference;

import java.util.Map;

/**
 * What a Transaction runs against: the database, the storage, and a small store for state that
 * must outlive one run (saveData with null deletes it).
 */
public interface TransactionExecutor {
    Context getContext();

    DatabaseReference getDatabase();

    StorageReference getStorage();

    void saveData(String name, Map<String, String> data);

    Map<String, String> loadData(String name);
}
