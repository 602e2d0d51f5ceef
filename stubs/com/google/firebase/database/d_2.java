// Replacement for the Firebase Realtime Database (not served here): a reference to a path, under the name the app calls it.
package com.google.firebase.database;

public class d_2 extends m {
    d_2(g_2 database, String path) {
        super(database, path);
    }

    /** The reference to a child path. */
    public d_2 a(String child) {
        return new d_2(database, path.isEmpty() ? child : path + "/" + child);
    }

    /** Sets the value at this path. */
    public void a(Object value) {
        database.set(path, value);
    }
}
