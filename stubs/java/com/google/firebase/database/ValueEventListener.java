// Stand-in for com.google.firebase:firebase-database (ValueEventListener), which no registry here
// serves. Written from this app's use only.
package com.google.firebase.database;

public interface ValueEventListener {

    /** Called on the main thread with the data at the listened location. */
    void onDataChange(DataSnapshot snapshot);

    /** Called on the main thread when the data cannot be read. */
    void onCancelled(DatabaseError error);
}
