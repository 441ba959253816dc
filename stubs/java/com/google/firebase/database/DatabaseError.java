// Stand-in for com.google.firebase:firebase-database (DatabaseError), which no registry here
// serves. Written from this app's calls only. The in-memory database never fails a read, so it
// makes none of these itself.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
