/*
 * Stand-in for the Firebase Realtime Database Android SDK (com.google.firebase.database), which no
 * registry here serves. The database tree is held in this process, as the real client holds it offline.
 */
package com.google.firebase.database;

public class DatabaseError {
    public static final int MAX_RETRIES = -8;

    private final String message;
    private final String details;

    private DatabaseError(String message, String details) {
        this.message = message;
        this.details = details == null ? "" : details;
    }

    public static DatabaseError fromCode(int code) {
        return new DatabaseError(code == MAX_RETRIES ? "The transaction had too many retries"
                : "User code called from the Firebase Database runloop threw an exception:", null);
    }

    public static DatabaseError fromException(Throwable e) {
        return new DatabaseError("User code called from the Firebase Database runloop threw an exception:\n" + e, String.valueOf(e.getMessage()));
    }

    public String getMessage() {
        return message;
    }

    public String getDetails() {
        return details;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
