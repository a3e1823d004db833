// Stand-in for the Firebase Realtime Database client (com.google.firebase.database), which no registry
// serves: told the value at a path when it is added and when the value changes.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
