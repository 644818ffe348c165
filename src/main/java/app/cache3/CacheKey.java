/*
 * Supplies the string identity of a cache entry, which DiskCache hashes before each lookup.
 */
package app.cache3;

public interface CacheKey {

    String getKey();
}
