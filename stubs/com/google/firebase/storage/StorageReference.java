// Stand-in for Firebase Storage's StorageReference (com.google.firebase:firebase-storage), which no
// registry here serves. A small working replacement: a path in the folder FirebaseStorage keeps; putFile
// starts an UploadTask that copies the file there.
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;

public class StorageReference {

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("/+", "/").replaceAll("^/|/$", "");
        return new StorageReference(path.isEmpty() ? child : child.isEmpty() ? path : path + "/" + child);
    }

    public String getPath() {
        return "/" + path;
    }

    File getFile() {
        return new File(FirebaseStorage.getRootFolder(), path);
    }

    public UploadTask putFile(Uri uri) {
        return new UploadTask(this, uri, null);
    }

    public UploadTask putFile(Uri uri, StorageMetadata metadata) {
        return new UploadTask(this, uri, null);
    }

    /** Continues the upload session behind existingUploadUri, which an earlier task's snapshot gave. */
    public UploadTask putFile(Uri uri, StorageMetadata metadata, Uri existingUploadUri) {
        return new UploadTask(this, uri, existingUploadUri);
    }
}
