// Stand-in for Firebase Storage's OnProgressListener (com.google.firebase:firebase-storage), which no
// registry here serves: the callback UploadTask.addOnProgressListener takes.
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {
    void onProgress(ProgressT snapshot);
}
