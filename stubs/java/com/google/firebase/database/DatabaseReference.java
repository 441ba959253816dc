// Stand-in for com.google.firebase:firebase-database (DatabaseReference), which no registry here
// serves. Written from this app's calls only: child/push/setValue work on the in-memory tree of
// FirebaseDatabase, so what is written can be read back through a Query in this process.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path);
    }

    /** The last part of the path, or null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** The location at the slash-separated path below this one. */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(MemoryTree.split(pathString));
        return new DatabaseReference(database, childPath);
    }

    /** A new child under a fresh key; keys made later sort after keys made earlier. */
    public DatabaseReference push() {
        return child(MemoryTree.newPushKey());
    }

    /**
     * Stores the value here, replacing what was there (null removes it). Data classes are stored
     * as maps of their properties, named as @PropertyName says. The task is already complete.
     */
    public Task<Void> setValue(Object value) {
        database.tree.set(path, MemoryTree.toPlain(value));
        return Tasks.forResult(null);
    }

    @Override
    public String toString() {
        return "/" + android.text.TextUtils.join("/", path);
    }
}
