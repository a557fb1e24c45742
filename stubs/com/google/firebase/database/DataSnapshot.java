/*
 * Stand-in for the Firebase Realtime Database DataSnapshot (not served from a registry): the value
 * at a path of the in-memory tree when it was read. getValue(Class) fills a model object's fields
 * from the children named like them.
 */
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Unlike Firebase, which uses public fields or setters and converts numbers, this stub sets
     * any non-static declared field, even private, and casts plain values: Integer.class on a
     * stored Long throws.
     */
    public <T> T getValue(Class<T> type) {
        if (!(value instanceof Map)) return type.cast(value);
        try {
            T model = type.getDeclaredConstructor().newInstance();
            for (Field field : type.getDeclaredFields()) {
                Object child = ((Map) value).get(field.getName());
                if (child == null || Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                field.set(model, child);
            }
            return model;
        } catch (Exception e) {
            throw new DatabaseException("cannot convert " + getKey() + " to " + type.getName() + ": " + e);
        }
    }

    public DataSnapshot child(String key) {
        return new DataSnapshot(ref.child(key), value instanceof Map ? ((Map) value).get(key) : null);
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map) value).size() : 0;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object key : ((Map) value).keySet()) {
                children.add(child((String) key));
            }
        }
        return children;
    }
}
