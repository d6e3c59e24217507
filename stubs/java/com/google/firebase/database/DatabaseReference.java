// Stand-in for Firebase Realtime Database, which no registry serves: only the members this app calls.
// It reads a node once as JSON from the data server, at <database url>/<node>.json (the REST form).
package com.google.firebase.database;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class DatabaseReference {
    private final String url;
    private final String path;
    private final Set<ValueEventListener> removed = Collections.synchronizedSet(new HashSet<ValueEventListener>());

    DatabaseReference(String url, String path) {
        this.url = url;
        this.path = path;
    }

    /**
     * Reads the node off the main thread, then calls the listener on the main thread: onDataChange
     * with its snapshot, or onCancelled when it can't be read; neither once the listener is removed.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        removed.remove(listener);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final DataSnapshot snapshot = new DataSnapshot(path, new JSONTokener(read()).nextValue());
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!removed.contains(listener)) {
                                listener.onDataChange(snapshot);
                            }
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!removed.contains(listener)) {
                                listener.onCancelled(new DatabaseError(e.toString()));
                            }
                        }
                    });
                }
            }
        }, "database-read").start();
        return listener;
    }

    /** Removes a listener added through this reference: it is called no more. */
    public void removeEventListener(ValueEventListener listener) {
        removed.add(listener);
    }

    private String read() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url + "/" + Uri.encode(path, "/") + ".json").openConnection();
        try {
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
