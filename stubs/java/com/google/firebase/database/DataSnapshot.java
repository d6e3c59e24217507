// Stand-in for Firebase Realtime Database, which no registry serves: only the members this app calls.
// It reads a node once as JSON from the data server, at <database url>/<node>.json (the REST form).
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A node's key and JSON value. Values come out as Firebase gives them: String, Long, Double,
 * Boolean, Map for an object, List for an array, null for a missing node.
 */
public class DataSnapshot {
    private final String key;
    private final Object json;

    DataSnapshot(String key, Object json) {
        this.key = key;
        this.json = json == JSONObject.NULL ? null : json;
    }

    public String getKey() {
        int slash = key.lastIndexOf('/');
        return slash < 0 ? key : key.substring(slash + 1);
    }

    public Object getValue() {
        return toValue(json);
    }

    public DataSnapshot child(String path) {
        Object value = json;
        for (String part : path.split("/")) {
            value = value instanceof JSONObject ? ((JSONObject) value).opt(part) : null;
        }
        return new DataSnapshot(path, value);
    }

    /** The children in key order, as Firebase orders them. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (json instanceof JSONObject) {
            List<String> keys = new ArrayList<>();
            for (Iterator<String> it = ((JSONObject) json).keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
            Collections.sort(keys);
            for (String name : keys) {
                children.add(new DataSnapshot(name, ((JSONObject) json).opt(name)));
            }
        } else if (json instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                children.add(new DataSnapshot(String.valueOf(i), ((JSONArray) json).opt(i)));
            }
        }
        return children;
    }

    private static Object toValue(Object json) {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> it = ((JSONObject) json).keys(); it.hasNext(); ) {
                String name = it.next();
                map.put(name, toValue(((JSONObject) json).opt(name)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(toValue(((JSONArray) json).opt(i)));
            }
            return list;
        }
        if (json instanceof Integer) {
            return ((Integer) json).longValue();
        }
        return json == JSONObject.NULL ? null : json;
    }
}
