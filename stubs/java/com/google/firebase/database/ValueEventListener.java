// Stand-in for Firebase Realtime Database, which no registry serves: only the members this app calls.
// It reads a node once as JSON from the data server, at <database url>/<node>.json (the REST form).
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
