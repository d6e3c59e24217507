// Stand-in for Firebase Realtime Database, which no registry serves: only the members this app calls.
// It reads a node once as JSON from the data server, at <database url>/<node>.json (the REST form).
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
