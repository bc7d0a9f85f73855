package com.selvotec.base.volley;

import java.util.Collections;
import java.util.Map;

/**
 * An interface for a cache keyed by a String with a byte array as data.
 */
public interface Cache {

    /**
     * Retrieves an entry from the cache.
     * @param key Cache key
     * @return An {@link Entry} or null in the event of a cache miss
     */
    public Entry get(String key);

    /**
     * Adds or replaces an entry to the cache.
     * @param key Cache key
     * @param entry Data to store and metadata for cache coherency, TTL, etc.
     */
    public void put(String key, Entry entry);

    /**
     * Performs any potentially long-running actions needed to initialize the cache;
     * will be called from a worker thread.
     */
    public void initialize();

    /**
     * Invalidates an entry in the cache.
     * @param key Cache key
     * @param fullExpire True to fully expire the entry, false to soft expire
     */
    public void invalidate(String key, boolean fullExpire);

    /**
     * Removes an entry from the cache.
     * @param key Cache key
     */
    public void remove(String key);

    /**
     * 清空缓存
     */
    public void clear();

    /**
     * Data and metadata for an entry returned by the cache.
     */
    public class Entry {
        /** The data returned from cache.*/
        public byte[] data;

        /** ETag for cache coherence. */
        public String etag;

        /** Date of this response as reported by the server. */
        public long serverDate;

        /** TTL for this record. */
        public long ttl;

        /** Soft TTL for this record. */
        public long softTtl;

        /** Immutable response headers as received from server; must be non-null. */
        public Map<String, String> responseHeaders = Collections.emptyMap();

        /** True if the entry is expired. */
        public boolean isExpired() {
            // ttl is an absolute deadline in epoch milliseconds, not a duration, since it is
            // compared directly with System.currentTimeMillis(). The entry counts as expired once
            // that moment has passed. A ttl of 0 therefore always reads as expired.
            return this.ttl < System.currentTimeMillis();
        }

        /** True if a refresh is needed from the original data source. */
        public boolean refreshNeeded() {
            // softTtl is also an absolute epoch-millisecond time. Once it has passed, the entry
            // should be refreshed from the source. This check is separate from isExpired(), so an
            // entry can need a refresh without being expired.
            return this.softTtl < System.currentTimeMillis();
        }
    }

}
