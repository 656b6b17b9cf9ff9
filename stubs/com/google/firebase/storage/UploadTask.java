// Stand-in for Firebase Storage's UploadTask (com.google.firebase:firebase-storage), which no registry
// here serves. A small working replacement: on a worker thread it copies the local file, in 256 KiB chunks,
// into a resumable session file under <root>/.sessions and then moves it to the reference's place in the
// FirebaseStorage folder. Progress, success and failure reach their listeners on the main looper; the
// download URL is the stored file's file:// URI. A session URI from a snapshot continues an unfinished
// session from where it stopped.
package com.google.firebase.storage;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class UploadTask {

    private static final int CHUNK = 256 * 1024;
    private static final Executor WORKER = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "storage-upload");
        thread.setDaemon(true);
        return thread;
    });

    private final TaskCompletionSource<TaskSnapshot> result = new TaskCompletionSource<>();
    private final List<OnProgressListener<? super TaskSnapshot>> progressListeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile TaskSnapshot lastProgress;

    UploadTask(StorageReference reference, Uri file, Uri sessionUri) {
        WORKER.execute(() -> {
            try {
                result.setResult(upload(reference, file, sessionUri));
            } catch (IOException | RuntimeException e) {
                result.setException(new StorageException(StorageException.ERROR_UNKNOWN, e));
            }
        });
    }

    private TaskSnapshot upload(StorageReference reference, Uri file, Uri sessionUri) throws IOException {
        File session;
        if (sessionUri == null) {
            File sessions = new File(FirebaseStorage.getRootFolder(), ".sessions");
            sessions.mkdirs();
            session = new File(sessions, UUID.randomUUID().toString());
        } else {
            session = new File(sessionUri.getPath());
            if (!session.isFile()) throw new FileNotFoundException("No upload session at " + sessionUri);
        }
        File source = new File(file.getPath());
        long done;
        long total;
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(session, true)) {
            total = source.length();
            done = session.length();
            if (in.skip(done) != done) throw new IOException("Upload session is longer than " + source);
            progress(new TaskSnapshot(done, total, Uri.fromFile(session), null));
            byte[] buffer = new byte[CHUNK];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                done += count;
                progress(new TaskSnapshot(done, total, Uri.fromFile(session), null));
            }
        }
        File target = reference.getFile();
        target.getParentFile().mkdirs();
        if (!session.renameTo(target)) throw new IOException("Could not store " + target);
        return new TaskSnapshot(done, total, null, Uri.fromFile(target));
    }

    private void progress(TaskSnapshot snapshot) {
        lastProgress = snapshot;
        for (OnProgressListener<? super TaskSnapshot> listener : progressListeners) {
            main.post(() -> listener.onProgress(snapshot));
        }
    }

    /** A listener added after bytes have moved hears the latest progress at once. */
    public UploadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        progressListeners.add(listener);
        TaskSnapshot snapshot = lastProgress;
        if (snapshot != null) main.post(() -> listener.onProgress(snapshot));
        return this;
    }

    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        result.getTask().addOnSuccessListener(listener);
        return this;
    }

    public UploadTask addOnFailureListener(OnFailureListener listener) {
        result.getTask().addOnFailureListener(listener);
        return this;
    }

    public class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;
        private final Uri uploadSessionUri;
        private final Uri downloadUrl;

        TaskSnapshot(long bytesTransferred, long totalByteCount, Uri uploadSessionUri, Uri downloadUrl) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
            this.uploadSessionUri = uploadSessionUri;
            this.downloadUrl = downloadUrl;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }

        /** The session to hand to putFile to continue this upload; null once it has finished. */
        public Uri getUploadSessionUri() {
            return uploadSessionUri;
        }

        /** The stored file's file:// URI; null until the upload has finished. */
        public Uri getDownloadUrl() {
            return downloadUrl;
        }
    }
}
