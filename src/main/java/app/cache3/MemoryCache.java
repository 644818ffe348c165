/*
 * In-memory LRU ObjectStore. With the default sizeOf each entry counts as one, so maxSize is an
 * entry count.
 */
package app.cache3;

import android.util.LruCache;

public class MemoryCache extends LruCache<CacheKey, Object> implements ObjectStore {

    public MemoryCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public Object lookup(CacheKey cacheKey) {
        return super.get(cacheKey);
    }

    @Override
    public Object store(CacheKey cacheKey, Object object) {
        // Returns the value previously stored for the key, or null if there was none.
        return super.put(cacheKey, object);
    }
}
