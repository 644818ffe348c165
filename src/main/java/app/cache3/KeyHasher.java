/*
 * Maps a CacheKey string to its MD5 hex digest and remembers up to 1000 recent results in an LRU
 * map that is guarded by its own lock.
 */
package app.cache3;

import okio.ByteString;

public class KeyHasher {

    public final android.support.v4.util.LruCache<String, String> hashCache = new android.support.v4.util.LruCache<String, String>(1000);

    public String hashKey(CacheKey cacheKey) {
        String key = cacheKey.getKey();
        String hash;
        synchronized (hashCache) {
            hash = hashCache.get(key);
        }

        // The lock is released while hashing, so two threads may compute the same digest, but both
        // store an equal value. For any key, the result is a 32-character hex string.
        if (hash == null) {
            hash = md5Hex(key);
        }

        synchronized (hashCache) {
            hashCache.put(key, hash);
        }
        return hash;
    }

    public final String md5Hex(String key) {
        return ByteString.encodeUtf8(key).md5().hex();
    }
}
