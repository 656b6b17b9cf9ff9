/*
 * Stand-in for the Firebase Realtime Database Android SDK (com.google.firebase.database), which no
 * registry here serves. The database tree is held in this process, as the real client holds it offline.
 */
package com.google.firebase.database;

public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onCancelled(DatabaseError error);
}
