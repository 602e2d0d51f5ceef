// Replacement for the Firebase Realtime Database (not served here): a value listener, under the name the app calls it.
package com.google.firebase.database;

public interface p {
    void onDataChange(a_2 snapshot);

    void onCancelled(b_2 error);
}
