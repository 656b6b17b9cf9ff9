/*
 * Reads service URL strings from the global/config node of a Firebase Realtime Database and
 * returns each as an rx Single. All three getters follow the same pattern: take a child key of the
 * config reference, keep it synced, read it once and map the snapshot to a String.
 */
package com.norvevik.viewspark.database;

import com.kelvinapps.rxfirebase.RxFirebaseDatabase;
import com.google.firebase.database.DatabaseReference;

import rx.Single;

public class APIUrls {
    private DatabaseReference globalConfigRef;

    public APIUrls(DatabaseReference db) {
        this.globalConfigRef = db.child(DatabaseCommon.GLOBAL).child(DatabaseCommon.CONFIG);
    }

    public Single<String> getAdminUrl() {
        DatabaseReference adminServiceRef = globalConfigRef.child(DatabaseCommon.ADMINSERVICEURL);
        // keepSynced keeps this node cached on the device, so the one-time read can be answered
        // from the local copy.
        adminServiceRef.keepSynced(true);
        return RxFirebaseDatabase.observeSingleValueEvent(adminServiceRef)
                .toSingle()
                .map(snapshot ->
                        snapshot.getValue(String.class));
    }


    public Single<String> getSearchUrl() {
        DatabaseReference searchServiceRef = globalConfigRef.child(DatabaseCommon.SEARCHSERVICEURL);
        searchServiceRef.keepSynced(true);
        return RxFirebaseDatabase.observeSingleValueEvent(searchServiceRef)
                .toSingle()
                .map(snapshot ->
                        snapshot.getValue(String.class));
    }


    public Single<String> getNotificationUrl() {
        DatabaseReference searchServiceRef = globalConfigRef.child(DatabaseCommon.NOTIFICATION_SERVICE_URL);
        searchServiceRef.keepSynced(true);
        return RxFirebaseDatabase.observeSingleValueEvent(searchServiceRef)
                .toSingle()
                .map(snapshot ->
                        snapshot.getValue(String.class));
    }
}
