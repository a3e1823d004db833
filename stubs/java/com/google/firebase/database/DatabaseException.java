// Stand-in for the Firebase Realtime Database client (com.google.firebase.database), which no registry
// serves: the exception for database errors.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    public DatabaseException(String message) {
        super(message);
    }
}
