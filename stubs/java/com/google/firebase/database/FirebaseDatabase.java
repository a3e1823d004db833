// Stand-in for the Firebase Realtime Database client (com.google.firebase.database), which no registry
// serves: an in-memory database. It keeps one value per path and calls the ValueEventListeners of a
// path, on the main thread, when they are added and whenever the value at that path is set.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> values = new HashMap<>();
    private final Map<String, List<ValueEventListener>> listeners = new HashMap<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, normalize(path));
    }

    static String normalize(String path) {
        StringBuilder result = new StringBuilder();
        for (String part : path.split("/")) {
            if (part.isEmpty()) continue;
            if (result.length() > 0) result.append('/');
            result.append(part);
        }
        return result.toString();
    }

    synchronized void addListener(String path, ValueEventListener listener) {
        List<ValueEventListener> list = listeners.get(path);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(path, list);
        }
        list.add(listener);
        deliver(path, listener);
    }

    synchronized void removeListener(String path, ValueEventListener listener) {
        List<ValueEventListener> list = listeners.get(path);
        if (list != null) list.remove(listener);
    }

    synchronized void setValue(String path, Object value) {
        if (value == null) values.remove(path);
        else values.put(path, value);
        List<ValueEventListener> list = listeners.get(path);
        if (list == null) return;
        for (ValueEventListener listener : list) deliver(path, listener);
    }

    /** Posts the path's current value to the listener, unless it is removed before the post runs. */
    private void deliver(final String path, final ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(values.get(path));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (FirebaseDatabase.this) {
                    List<ValueEventListener> list = listeners.get(path);
                    if (list == null || !list.contains(listener)) return;
                }
                listener.onDataChange(snapshot);
            }
        });
    }
}
