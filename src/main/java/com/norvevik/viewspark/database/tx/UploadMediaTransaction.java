/*
 * Uploads one media item from a content Uri to cloud storage and then records it in the database
 * under the owning entity, with resume support across runs. State saved through the executor under
 * the key entityId + mediaId supplies a previous upload session Uri and the cached file name. The
 * content is first copied into the app cache, and that copy is uploaded. Progress saves the
 * session Uri once and broadcasts byte counts. Any failure is written as an audit record before
 * the error is re-emitted. Success clears the saved state and writes a Media entry.
 */
package com.norvevik.viewspark.database.tx;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.storage.StorageException;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.norvevik.viewspark.database.DatabaseCommon;
import com.norvevik.viewspark.database.models.Media;
import com.norvevik.viewspark.database.models.UploadingLogEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import lombok.Builder;
import lombok.Data;
import rx.Single;

@Builder
@Data
public class UploadMediaTransaction implements Transaction {

    /**
     * Intent action used for the progress broadcasts sent while the upload runs.
     */
    public static final String UPLOAD_PROGRESS = "upload-progress";
    private Uri uri;
    private String contentType;
    private String entityId;
    private String mediaId;
    private String mediaType;
    /**
     * Filled from saved data on entry and set again from the first progress callback that reports
     * a session Uri; when non-null the upload resumes that session instead of starting a new one.
     */
    private String resumeUri;
    /**
     * When non-null on entry, the copy into the cache is skipped.
     */
    private String internalFilename;
    String entityNode;

    /**
     * Maps a database node name to its top-level storage folder. Any other name throws
     * IllegalArgumentException, and since the call happens outside the try block, runTransaction
     * throws directly rather than returning a failed Single.
     */
    private String entityFolderForDbName(String dbName) {
        switch (dbName) {
            case "pendingPosts":
                return "posts";
            case "donors":
                return "donors";
            case "projects":
                return "projects";
        }
        throw new IllegalArgumentException();
    }


    @Override
    public Single<DataSnapshot> runTransaction(TransactionExecutor executor) {
        // A null result means nothing was saved for this entity and media pair, so the
        // builder-supplied values are kept.
        final Map<String, String> savedData = executor.loadData(entityId + mediaId);
        if (savedData != null) {
            resumeUri = savedData.get("resumeUri");
            internalFilename = savedData.get("internalFilename");
        }

        StorageMetadata metadata = new StorageMetadata.Builder()
                .setCacheControl("max-age=360")
                .setContentType(contentType)
                .build();

        Log.d("UploadMediaTransaction", "Starting the Upload operation within the Transaction. File: " + uri.getEncodedPath());

        File internalFile = null;
        final ContentResolver cr = executor.getContext().getContentResolver();
        // Despite its name, this variable ends up holding the file extension with a leading dot.
        // For example, a content type of image/jpeg maps to "jpg" and becomes ".jpg". When no
        // mapping exists, the text from the last dot of the encoded path is used, so
        // ".../photo.png" gives ".png"; a path with no dot gives "".
        String mimeType = MimeTypeMap.getSingleton().getExtensionFromMimeType(cr.getType(uri));
        if (mimeType == null || mimeType.isEmpty()) {
            int ext = uri.getEncodedPath().lastIndexOf('.');
            if (ext != -1)
                mimeType = uri.getEncodedPath().substring(ext);
            else
                mimeType = "";
        } else {
            mimeType = "." + mimeType;
        }
        final String extension = mimeType;
        //obtains a reference to the destination folder in the Storage.
        StorageReference rootFolder = executor.getStorage().child(entityFolderForDbName(entityNode)).child(entityId);
        Log.d("UploadMediaTransaction", "Media destination (folder): " + rootFolder.getPath());
        try {
            File cacheDir = new File(executor.getContext().getCacheDir(), "uploads");
            OutputStream out;

            // Check if the file already in the cache
            internalFile = new File(cacheDir, entityId + mediaId + mimeType);
            if (internalFilename == null) {
                InputStream in = cr.openInputStream(uri);
                try {
                    // Creates the uploads directory on first use; the nested finally blocks close
                    // the output and input streams even when the copy throws.
                    cacheDir.mkdirs();
                    out = new FileOutputStream(internalFile);
                    try {
                        copy(in, out);
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }

                internalFilename = internalFile.getName();
            }
        } catch (Exception e) {
            // On a failed copy, an audit entry keyed by entityId and the current time in
            // milliseconds is written first; the original exception is re-emitted only after that
            // write succeeds.
            return DatabaseCommon.writeAtomic(executor.getDatabase().child("uploadingAudit").child(entityId + "_" + new Date().getTime()),
                    md -> {
                        final UploadingLogEntry auditData = new UploadingLogEntry();
                        auditData.setStatus("uploading");
                        auditData.setCreatedOn(new Date().getTime());
                        auditData.setExceptionName(e.getClass().getName());
                        auditData.setOSVersion(android.os.Build.VERSION.BASE_OS);
                        auditData.setPlatform("Android");

                        md.setValue(auditData);
                        return true;
                    }).flatMap(error -> Single.error(e));
        }

        final File internalFileFinal = internalFile;
        // Single.create bridges the UploadTask listeners into a single success or error.
        return Single.<UploadTask.TaskSnapshot>create(single -> {
                    UploadTask uploadTask;
                    if (resumeUri != null)
                        uploadTask = rootFolder.child(mediaId + extension).putFile(Uri.fromFile(internalFileFinal), metadata, Uri.parse(resumeUri));
                    else
                        uploadTask = rootFolder.child(mediaId + extension).putFile(Uri.fromFile(internalFileFinal), metadata);

                    uploadTask.addOnProgressListener(taskSnapshot -> {
                        final Uri uploadSessionUri = taskSnapshot.getUploadSessionUri();
                        // Only the first reported session Uri is persisted, together with the
                        // cached file name, so a later run can resume the same upload session.
                        if (resumeUri == null && uploadSessionUri != null) {
                            resumeUri = uploadSessionUri.toString();

                            final HashMap<String, String> data = new HashMap<>();
                            data.put("resumeUri", taskSnapshot.getUploadSessionUri().toString());
                            data.put("internalFilename", internalFilename);
                            executor.saveData(entityId+mediaId, data);
                        }

                        // Logs the transferred fraction as a percentage, e.g. 512 of 2048 bytes
                        // logs 25.0%.
                        Log.i("upload", "Uploading... " + (100.0f * ((float) taskSnapshot.getBytesTransferred() / taskSnapshot.getTotalByteCount())) + "%");

                        // send update to UI
                        final Intent intent = new Intent(UPLOAD_PROGRESS);
                        intent.putExtra("entityNode", entityNode);
                        intent.putExtra("entityId", entityId);
                        intent.putExtra("mediaId", mediaId);
                        intent.putExtra("totalBytes", taskSnapshot.getTotalByteCount());
                        intent.putExtra("transferredBytes", taskSnapshot.getBytesTransferred());
                        // Receivers tell items apart by entityNode, entityId and mediaId and can
                        // compute their own percentage from the two byte counts.
                        executor.getContext().sendBroadcast(intent);
                    });
                    uploadTask.addOnSuccessListener(taskSnapshot -> {
                        single.onSuccess(taskSnapshot);
                    });
                    uploadTask.addOnFailureListener(exception -> {
                        single.onError(exception);
                    });
                })
                .onErrorResumeNext(error -> {
                    // For ERROR_UNKNOWN the stored session is dropped while the cached file name
                    // is kept, so the next run starts a fresh upload from the same local copy.
                    if (error instanceof StorageException && ((StorageException)error).getErrorCode() == StorageException.ERROR_UNKNOWN) {
                        resumeUri = null;

                        final HashMap<String, String> data = new HashMap<>();
                        data.put("resumeUri", null);
                        data.put("internalFilename", internalFilename);
                        executor.saveData(entityId+mediaId, data);
                    }

                    return DatabaseCommon.writeAtomic(executor.getDatabase().child("uploadingAudit").child(entityId + "_" + new Date().getTime()),
                            md -> {
                                final UploadingLogEntry auditData = new UploadingLogEntry();
                                auditData.setStatus("uploading");
                                auditData.setCreatedOn(new Date().getTime());
                                // The exception's localized message is stored in the exceptionName
                                // field here, unlike the copy-failure path, which stores the class
                                // name.
                                auditData.setExceptionName(error.getLocalizedMessage());
                                auditData.setOSVersion(android.os.Build.VERSION.BASE_OS);
                                auditData.setPlatform("Android");

                                md.setValue(auditData);
                                return true;
                            }).flatMap(data -> Single.error(error));
                })
                .flatMap(taskSnapshot -> {
                    final String storageUri = taskSnapshot.getDownloadUrl().toString();

                    // Passing null removes the resume state, since the upload has completed.
                    executor.saveData(entityId+mediaId, null);

                    // Writes the Media record at entityNode/entityId/media/mediaId with uploaded
                    // set to true and processed set to false; the returned Single completes with
                    // that write.
                    return DatabaseCommon.writeAtomic(executor.getDatabase().child(entityNode).child(entityId).child("media").child(mediaId),
                            md -> {
                                md.setValue(Media.builder()
                                        .type(mediaType)
                                        .uploaded(true)
                                        .extension(extension)
                                        .mediaUrl(storageUri)
                                        .processed(false)
                                        .uploadTime(new Date().getTime())
                                        .build());
                                return true;
                            });
                });
    }

    /**
     * Streams in 4 KiB chunks until read returns -1, then flushes. The caller owns both streams
     * and closes them.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException
    {
        byte[] buffer = new byte[1024*4];
        int count;

        while ((count = in.read(buffer)) != -1)
        {
            out.write(buffer, 0, count);
        }
        out.flush();
    }

}
