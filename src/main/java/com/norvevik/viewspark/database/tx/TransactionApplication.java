package com.norvevik.viewspark.database.tx;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.storage.StorageReference;

/**
 * The application that gives ExecutorService its database and storage.
 */
public interface TransactionApplication {
    DatabaseReference getDatabase();

    StorageReference getStorage();
}
