// Stand-in for Firebase Storage's FirebaseStorage (com.google.firebase:firebase-storage), which no registry
// here serves. A small working replacement: the bucket is a folder on this machine, by default
// <java.io.tmpdir>/storage-standin, or the one given to setRootFolder.
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();
    private static volatile File rootFolder = new File(System.getProperty("java.io.tmpdir"), "storage-standin");

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    /** Where uploaded objects are kept: an object at path a/b lies in rootFolder/a/b. */
    public static File getRootFolder() {
        return rootFolder;
    }

    public static void setRootFolder(File folder) {
        rootFolder = folder;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }

    public StorageReference getReference(String location) {
        return getReference().child(location);
    }
}
