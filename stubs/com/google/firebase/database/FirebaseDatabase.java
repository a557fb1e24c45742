/*
 * Stand-in for the Firebase Realtime Database server and client (not served from a registry): an
 * in-memory JSON tree, one per process, loaded at the first getInstance() from sample-data.json on
 * the class path. Listeners are called later on the main thread, never inside the add call.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    /** Whole-number keys first, by number, then the others as strings, as the server orders them. */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            // Firebase counts as numbers only keys that parse as 32-bit integers; this stub takes
            // any key of up to 18 digits, so "3000000000" sorts among the numbers here but among
            // the strings there.
            boolean numberA = a.matches("-?\\d{1,18}"), numberB = b.matches("-?\\d{1,18}");
            if (numberA && numberB) return Long.compare(Long.parseLong(a), Long.parseLong(b));
            if (numberA != numberB) return numberA ? -1 : 1;
            return a.compareTo(b);
        }
    };

    private Object root;
    private final List<Registration> registrations = new ArrayList<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    private FirebaseDatabase(Object root) {
        this.root = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            InputStream in = FirebaseDatabase.class.getResourceAsStream("sample-data.json");
            try {
                instance = new FirebaseDatabase(toData(new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next())));
            } catch (Exception e) {
                throw new DatabaseException("cannot read the sample data: " + e);
            }
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? ((Map) node).get(key) : null;
        }
        return node;
    }

    void write(List<String> path, Object value) {
        root = with(root, path, 0, toData(value));
        for (Registration registration : new ArrayList<>(registrations)) {
            if (startsWith(path, registration.query.path) || startsWith(registration.query.path, path)) {
                post(registration);
            }
        }
    }

    /** Copies the maps along the path, so that snapshots already handed out keep their values. */
    private static Object with(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) return value;
        Map<String, Object> copy = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) copy.putAll((Map<String, Object>) node);
        Object child = with(copy.get(path.get(depth)), path, depth + 1, value);
        if (child == null) copy.remove(path.get(depth));
        else copy.put(path.get(depth), child);
        return copy.isEmpty() ? null : copy;
    }

    private static boolean startsWith(List<String> path, List<String> prefix) {
        return path.size() >= prefix.size() && path.subList(0, prefix.size()).equals(prefix);
    }

    /** JSON, maps, numbers, strings, booleans and model objects (by their fields) to tree nodes. */
    static Object toData(Object value) {
        if (value == null || value == JSONObject.NULL) return null;
        if (value instanceof String || value instanceof Boolean || value instanceof Double) return value;
        if (value instanceof Float) return ((Float) value).doubleValue();
        if (value instanceof Number) return ((Number) value).longValue();
        Map<String, Object> map = new TreeMap<>(KEY_ORDER);
        try {
            if (value instanceof JSONObject) {
                for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    map.put(key, ((JSONObject) value).get(key));
                }
            } else if (value instanceof Map) {
                map.putAll((Map<String, Object>) value);
            } else {
                // Firebase serializes a model by its public fields and getters; this stub reads
                // every non-static declared field, private ones too, and ignores getters.
                for (Field field : value.getClass().getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) continue;
                    field.setAccessible(true);
                    map.put(field.getName(), field.get(value));
                }
            }
        } catch (Exception e) {
            throw new DatabaseException("cannot store " + value + ": " + e);
        }
        for (Iterator<Map.Entry<String, Object>> entries = map.entrySet().iterator(); entries.hasNext(); ) {
            Map.Entry<String, Object> entry = entries.next();
            entry.setValue(toData(entry.getValue()));
            if (entry.getValue() == null) entries.remove();
        }
        return map.isEmpty() ? null : map;
    }

    void register(Query query, Object listener, boolean single, boolean child) {
        Registration registration = new Registration(query, listener, single, child);
        registrations.add(registration);
        post(registration);
    }

    void unregister(Object listener, boolean childListener) {
        for (Iterator<Registration> all = registrations.iterator(); all.hasNext(); ) {
            Registration registration = all.next();
            if (registration.listener == listener && registration.child == childListener) {
                all.remove();
            }
        }
    }

    private void post(final Registration registration) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                if (registrations.contains(registration)) registration.deliver();
            }
        });
    }

    private class Registration {
        final Query query;
        final Object listener;
        final boolean single;
        final boolean child;
        /** The children that a child listener has been told of. */
        Map<String, Object> known = new TreeMap<>(KEY_ORDER);

        Registration(Query query, Object listener, boolean single, boolean child) {
            this.query = query;
            this.listener = listener;
            this.single = single;
            this.child = child;
        }

        /**
         * Nothing here ever calls onCancelled or onChildMoved, while Firebase calls the first when
         * a read is refused and the second when a child's place in the order changes.
         */
        void deliver() {
            DataSnapshot snapshot = query.snapshot();
            if (!child) {
                if (single) registrations.remove(this);
                ((ValueEventListener) listener).onDataChange(snapshot);
                return;
            }
            ChildEventListener childListener = (ChildEventListener) listener;
            Map<String, Object> now = snapshot.getValue() instanceof Map ? (Map<String, Object>) snapshot.getValue() : new TreeMap<String, Object>(KEY_ORDER);
            for (String key : new ArrayList<>(known.keySet())) {
                if (!now.containsKey(key)) {
                    childListener.onChildRemoved(new DataSnapshot(query.ref().child(key), known.remove(key)));
                }
            }
            String previous = null;
            for (Map.Entry<String, Object> entry : now.entrySet()) {
                DataSnapshot childSnapshot = snapshot.child(entry.getKey());
                if (!known.containsKey(entry.getKey())) {
                    childListener.onChildAdded(childSnapshot, previous);
                } else if (!known.get(entry.getKey()).equals(entry.getValue())) {
                    childListener.onChildChanged(childSnapshot, previous);
                }
                previous = entry.getKey();
            }
            known = now;
        }
    }
}
