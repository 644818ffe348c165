/*
 * CacheKey backed by a string, with value equality so it works as a map key in MemoryCache.
 * normalize returns its input unchanged.
 */
package app.cache3;

public class StringKey implements CacheKey {

    public final String key;

    public StringKey(String key) {
        key = normalize(key);

        this.key = key;
    }

    public final String normalize(String key) {
        return key;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || StringKey.class != o.getClass()) return false;

        StringKey stringKey = (StringKey) o;

        // A null key equals only another null key, and hashCode returns 0 for it.
        return key != null ? key.equals(stringKey.key) : stringKey.key == null;
    }

    @Override
    public int hashCode() {
        return key != null ? key.hashCode() : 0;
    }

    @Override
    public String getKey() {
        return key;
    }
}
