// Replacement for the Firebase Realtime Database (not served here): a database error, under the name the app calls it.
package com.google.firebase.database;

public class b_2 {
    private final String message;

    public b_2(String message) {
        this.message = message;
    }

    /** The error as an exception. */
    public Exception b() {
        return new Exception(message);
    }
}
