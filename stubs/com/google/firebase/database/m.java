// Replacement for the Firebase Realtime Database (not served here): a query on a path, under the name the app calls it.
package com.google.firebase.database;

public class m {
    final g_2 database;
    final String path;

    m(g_2 database, String path) {
        this.database = database;
        this.path = path;
    }

    /** Adds a value listener: it gets the current value now and again after each change. */
    public p a(p listener) {
        database.listen(path, listener);
        return listener;
    }
}
