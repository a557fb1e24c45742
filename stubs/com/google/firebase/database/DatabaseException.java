/* Stand-in for the Firebase Realtime Database DatabaseException (not served from a registry). */
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
