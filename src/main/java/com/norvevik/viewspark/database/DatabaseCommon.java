/*
 * Holds the node names used to build database paths, along with small helpers shared by the
 * database layer. The helpers check user and media type names and wrap a Firebase transaction in
 * an rx Single. They also turn post statuses into display labels, look up positions in a sorted
 * map and create an empty JPEG file for a picture.
 */
package com.norvevik.viewspark.database;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.SortedMap;

import rx.Single;

public class DatabaseCommon {

    public static final String BANNED = "banned";

    public static final String DONOR_USER = "donors";

    public static final String ADMIN_USER = "users";

    /**
     * Only these two strings pass isValidUserType, and the match is exact and case-sensitive.
     */
    private static final List<String> VALID_USER_TYPES = Arrays.asList(DONOR_USER, ADMIN_USER);

    public static final String PROJECTS = "projects";

    public static final String DONORS_FLAG = "donorsFlags";

    public static final String REQUESTS = "requests";

    public static final String SEGMENTS = "segments";

    public static final String GLOBAL = "global";

    public static final String CONFIG = "config";

    public static final String FREQUENT_PAYMENTS = "frequentPayments";

    public static final String MEDIA="media";

    public static final String PENDING_POSTS = "pendingPosts";

    /**
     * isValidMediaType("image") is true, but "IMAGE" or "photo" is false.
     */
    public static final List<String> VALID_MEDIA_TYPES = Arrays.asList("image", "video");

    public static final String ADMINSERVICEURL  = "adminServiceUrl";

    public static final String SEARCHSERVICEURL  = "searchServiceUrl";

    public static final String NOTIFICATION_SERVICE_URL  = "notificationServiceUrl";

    public static boolean isValidUserType(String userType) {
        return VALID_USER_TYPES.contains(userType);
    }

    public static boolean isValidMediaType(String mediaType) {
        return VALID_MEDIA_TYPES.contains(mediaType);
    }

    // writeAtomic
    // Performs the "action" function in a atomic operation in the passed reference. If the action returns
    // a fail the whole operation is cancelled.
    public static Single<DataSnapshot> writeAtomic(DatabaseReference ref, WriteAction action) {
        // Single.create defers the work until subscription, so each subscriber starts its own
        // runTransaction on ref.
        return Single.create(singleSubscriber ->
                ref.runTransaction(new Transaction.Handler() {
                    // Carries an exception thrown by the action from doTransaction to onComplete.
                    // It is never cleared, so once any attempt throws, a later non-committed
                    // outcome reports that exception.
                    private Exception actionError;

                    @Override
                    public Transaction.Result doTransaction(MutableData mutableData) {
                        Transaction.Result result;
                        try {
                            // Firebase may call doTransaction more than once, for example when the
                            // server data changed, so the action has to work from the mutableData
                            // passed in each time.
                            boolean ok = action.call(mutableData);

                            if (ok)
                                result = Transaction.success(mutableData);
                            else
                                result = Transaction.abort();
                        } catch (Exception ex) {
                            // An exception from the action is passed to the subscriber from
                            // onComplete and the transaction is aborted.
                            actionError = ex;
                            result = Transaction.abort();
                        }

                        return result;
                    }

                    @Override
                    public void onComplete(DatabaseError error, boolean committed, DataSnapshot snapshot) {
                        // On commit the snapshot holds the data as written.
                        if (committed)
                            singleSubscriber.onSuccess(snapshot);
                        else {
                            if (error != null) {
                                Log.e("database", error.getDetails());
                            }
                            // The action's own exception takes priority, then the database error.
                            // Example: the action returns false with no database error, so the
                            // subscriber gets RuntimeException("Transaction canceled.").
                            singleSubscriber.onError(actionError != null ? actionError : error != null ? error.toException() : new RuntimeException("Transaction canceled."));
                        }


                    }
                }));
    }

    /**
     * Returns true to commit the changes made to data and false to abort. A thrown exception also
     * aborts and becomes the Single's error.
     */
    public interface WriteAction {
        boolean call(MutableData data);
    }

    /**
     * Maps a raw post status to its display label; for example "onhold" shows as "Scheduled". Any
     * unknown status gives null, and a null status makes the String switch throw
     * NullPointerException.
     */
    public static String postStatusPretty(String status) {
        String s;
        switch (status) {
            case "draft":
                s = "Draft";
                break;
            case "onhold":
                s = "Scheduled";
                break;
            case "uploading":
                s = "Uploading";
                break;
            case "processing":
                s = "Processing";
                break;
            case "ready":
                s = "Ready";
                break;
            case "delivering":
                s = "Delivering";
                break;
            case "delivered":
                s = "Delivered";
                break;
            case "deleted":
                s = "Deleted";
                break;
            default:
                s = null;
                break;
        }

        return s;
    }

    /**
     * Copies the keys in map order into an array and binary-searches it, so each call is linear in
     * the map size. A missing item gives -(insertion point) - 1: with keys {a, c, e}, item d gives
     * -3.
     */
    public static <K extends Comparable<? extends K>, V> int positionOf(SortedMap<K, V> sortedMap, K item, Class<K> clazz) {
        // A generic K[] cannot be created directly, so clazz supplies the runtime element type for
        // Array.newInstance.
        K[] keys = (K[]) (Array.newInstance(clazz, sortedMap.size()));
        int i = 0;
        for (K m : sortedMap.keySet())
            keys[i++] = m;

        return Arrays.binarySearch(keys, item);
    }

    public static <K extends Comparable<? extends K>, V> K keyAt(SortedMap<K, V> sortedMap, int position, Class<K> clazz) {
        K[] keys = (K[]) (Array.newInstance(clazz, sortedMap.size()));
        int i = 0;
        for (K m : sortedMap.keySet())
            keys[i++] = m;

        // position must lie from 0 to size-1, or an ArrayIndexOutOfBoundsException is thrown.
        return keys[position];
    }


    /**
     * Creates an empty file named JPEG_<timestamp>_<random digits>.jpg in the app's external
     * Pictures folder and returns it, or returns null if creation fails. If getExternalFilesDir
     * returns null, createTempFile falls back to the system temp directory.
     */
    public static File createImageFile(Context context) {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = null;
        try {
            image = File.createTempFile(
                    imageFileName,
                    // prefix
                    ".jpg",  // suffix
                    storageDir      // directory
            );
        } catch (IOException e) {
            Log.e("create_image_File", "Error creating temp image", e);
        }

        return image;
    }

}
