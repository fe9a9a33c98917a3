/*
 * Stores values in a tree of nested maps addressed by slash-separated paths such as "a/b/c": every
 * segment but the last names a nested map, and the last names the key inside it. put2 walks the
 * path from the root and creates any missing levels. get, remove and contains first resolve the
 * parent map through resolveParentMap, then act on the last segment. Only the root is a
 * ConcurrentHashMap; the levels that put2 creates are plain HashMaps.
 */
package com.brivelia.useridentity.cache;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Simple in memory cache
 * Implemented Thread safe ConcurrentHashMap
 */
public class PathMap {

    private Map<String, Object> store;

    public PathMap() {
        this.store = new ConcurrentHashMap<>();
    }

    /**
     * Walks every segment except the last and returns the map that should hold the final key, or
     * null once a level is absent. For "/a/b/" the slashes are trimmed to "a/b" and only "a" is
     * followed, while a one-segment path returns the root itself.
     */
    private Map<String, Object> resolveParentMap(String path) {
        // fix input and get segments
        if (path.startsWith("/"))
            path = path.substring(1);
        boolean endsWithSlash = path.endsWith("/");
        if (endsWithSlash)
            path = path.substring(0, path.length() - 1); // remove last '/' char
        String[] segments = path.split("\\/");
        Map<String, Object> map = this.store;
        for (int i = 0; i < segments.length - 1; i++) {
            if (map == null)
                return null;
            map = ((Map<String, Object>) map.get(segments[i]));
        }
        //noinspection ConstantConditions
        return map;
    }

    public Map<String, Object> getStore() {
        return store;
    }

    public Object get(String path) {
        Map<String, Object> parentMap = resolveParentMap(path);
        if (parentMap == null)
            return null;
        String[] segments = path.split("\\/");
        return parentMap.get(segments[segments.length - 1]);
    }

    public Map<String, Object> getMap(String path) {
        return (Map<String, Object>) this.get(path);
    }

    public String getString(String path) {
        return (String) this.get(path);
    }

    public boolean remove(String path) {
        Map<String, Object> map = resolveParentMap(path);
        if (map == null)
            return false;
        String[] segments = path.split("\\/");
        Object removedValue = map.remove(segments[segments.length - 1]);
        // Returns true only when a non-null value was removed, so a missing key or a missing
        // parent level gives false.
        return removedValue != null;
    }

    public void put2(String path, Object value) throws Exception {
        // fix input and get segments
        if (path.startsWith("/"))
            path = path.substring(1);
        boolean endsWithSlash = path.endsWith("/");
        if (endsWithSlash)
            path = path.substring(0, path.length() - 1); // remove last '/' char
        String[] segments = path.split("\\/");
        Object tmp = this.store;
        Map<String, Object> map;
        String segment;
        for (int i = 0; i < segments.length - 1; i++) {
            segment = segments[i];
            if (!(tmp instanceof Map))
                throw new Exception("Wrong path");
            map = ((Map<String, Object>) tmp);
            tmp = map.get(segment);
            if (tmp == null) {
                tmp = new HashMap<String, Object>();
                // On a concurrent level, putIfAbsent keeps a map that another thread inserted
                // first, so both writers continue in the same child instead of one replacing it.
                Object existing = map instanceof ConcurrentMap ? ((ConcurrentMap<String, Object>) map).putIfAbsent(segment, tmp) : map.put(segment, tmp);
                if (existing != null)
                    tmp = existing;
            }
        }
        if (!(tmp instanceof Map))
            throw new Exception("Wrong path");
        map = ((Map<String, Object>) tmp);
        map.put(segments[segments.length - 1], value);
    }

    public PathMap(Map<String, Object> map) {
        this.store = new ConcurrentHashMap<>(map);
    }

    public boolean contains(String path) {
        return this.get(path) != null;
    }

}
