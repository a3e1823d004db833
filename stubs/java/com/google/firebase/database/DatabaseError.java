// Stand-in for the Firebase Realtime Database client (com.google.firebase.database), which no registry
// serves: why a listener was cancelled. The in-memory database never cancels one.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
