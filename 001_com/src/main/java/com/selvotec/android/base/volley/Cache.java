package com.selvotec.android.base.volley;

import java.util.Collections;
import java.util.Map;

public interface Cache {
    // =============================================================================
    // Public Nested Types
    // =============================================================================

    /**
     * Data and metadata for an entry returned by the cache.
     */
    class Entry {
        /**
         * The data returned from cache.
         */
        public byte[] data;

        /**
         * ETag for cache coherence.
         */
        public String etag;

        /**
         * Date of this response as reported by the server.
         */
        public long serverDate;

        /**
         * TTL for this record.
         */
        public long ttl;

        /**
         * Soft TTL for this record.
         */
        public long softTtl;

        /**
         * Response headers as received from server.
         */
        public Map<String, String> responseHeaders = Collections.emptyMap();

        /**
         * True if the entry is expired.
         */
        public boolean isExpired() {
            // ttl is an absolute time in epoch milliseconds, not a duration; an entry with ttl 0
            // is always expired.
            return this.ttl < System.currentTimeMillis();
        }

        /**
         * True if a refresh is needed from the original data source.
         */
        public boolean refreshNeeded() {
            // softTtl is also absolute; normally it is at or before ttl, so an entry can need a
            // refresh while still being usable.
            return this.softTtl < System.currentTimeMillis();
        }
    }

    // =============================================================================
    // Public Methods
    // =============================================================================

    /**
     * Retrieves an entry from the cache.
     *
     * @param key Cache key
     * @return An {@link Entry} or null in the event of a cache miss
     */
    Entry get(String key);

    /**
     * Adds or replaces an entry to the cache.
     *
     * @param key   Cache key
     * @param entry Data and metadata for cache entry
     */
    void put(String key, Entry entry);

    /**
     * Initializes the cache.
     */
    void initialize();

    /**
     * Invalidates an entry in the cache.
     *
     * @param key        Cache key
     * @param fullExpire True to fully expire the entry, false to soft expire
     */
    void invalidate(String key, boolean fullExpire);

    /**
     * Removes an entry from the cache.
     *
     * @param key key
     */
    void remove(String key);

    /**
     * Empties the cache.
     */
    void clear();
}
