/*
 * Minimal key-to-object store contract used by the memory level of ObjectCache.
 */
package app.cache3;

public interface ObjectStore {

    Object lookup(CacheKey cacheKey);

    Object store(CacheKey cacheKey, Object value);
}
