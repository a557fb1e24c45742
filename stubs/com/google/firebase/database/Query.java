/*
 * Stand-in for the Firebase Realtime Database Query (not served from a registry): a path in the
 * in-memory tree of FirebaseDatabase, optionally filtered by orderByChild(k).equalTo(v).
 */
package com.google.firebase.database;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    private final String orderBy;
    private final String equalTo;

    Query(FirebaseDatabase database, List<String> path, String orderBy, String equalTo) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.equalTo = equalTo;
    }

    public Query orderByChild(String key) {
        return new Query(database, path, key, null);
    }

    public Query equalTo(String value) {
        return new Query(database, path, orderBy, value);
    }

    DatabaseReference ref() {
        return new DatabaseReference(database, path);
    }

    DataSnapshot snapshot() {
        Object value = database.read(path);
        // Children keep key order here; Firebase sorts them by this child's value.
        if (orderBy != null && value instanceof Map) {
            Map<String, Object> kept = new TreeMap<>(FirebaseDatabase.KEY_ORDER);
            for (Map.Entry<String, Object> child : ((Map<String, Object>) value).entrySet()) {
                Object field = child.getValue() instanceof Map ? ((Map) child.getValue()).get(orderBy) : null;
                if (equalTo == null || equalTo.equals(field)) kept.put(child.getKey(), child.getValue());
            }
            value = kept.isEmpty() ? null : kept;
        }
        return new DataSnapshot(ref(), value);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.register(this, listener, false, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.register(this, listener, true, false);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.register(this, listener, false, true);
        return listener;
    }

    /**
     * This stub drops the listener from every query it was added to; Firebase removes it only from
     * this one.
     */
    public void removeEventListener(ValueEventListener listener) {
        database.unregister(listener, false);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.unregister(listener, true);
    }
}
