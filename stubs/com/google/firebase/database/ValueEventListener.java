/* Stand-in for the Firebase Realtime Database ValueEventListener (not served from a registry). */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
