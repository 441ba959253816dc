// Stand-in for com.google.firebase:firebase-database (FirebaseDatabase), which no registry here
// serves, and whose server cannot be had. Written from this app's calls only: an in-memory
// database for this process. References write into one tree of plain values (maps, lists,
// strings, numbers, booleans) and reads return copies of it; nothing is persisted or synced.
package com.google.firebase.database;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    final MemoryTree tree = new MemoryTree();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** A reference to the location at the slash-separated path ("" or "/" for the root). */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, MemoryTree.split(path));
    }
}
