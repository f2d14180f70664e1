package com.ralrilor.app.fitness.arms.integration.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A size-bounded in-memory cache. Once it holds maxSize entries, a put drops the entry that was
 * used least recently.
 */
public final class Cache<K, V> {
    private final LinkedHashMap<K, V> entries;

    Cache(int maxSize) {
        // Access order makes the first entry the least recently used one.
        this.entries = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > maxSize;
            }
        };
    }

    public synchronized V get(K key) {
        return entries.get(key);
    }

    public synchronized V put(K key, V value) {
        return entries.put(key, value);
    }

    public synchronized V remove(K key) {
        return entries.remove(key);
    }

    /**
     * Builds the caches of the app component: the repository manager's service caches and the
     * app-wide extras.
     */
    public static final class CacheStore {
        /** Entries of each service cache: one per API or cache-provider interface. */
        public static final int SERVICES = 150;
        /** Entries of the app-wide extras cache. */
        public static final int EXTRAS = 500;

        public <K, V> Cache<K, V> build(int maxSize) {
            return new Cache<>(maxSize);
        }
    }
}
