/*
 * Two-level object cache: get checks the memory LRU first and then the JSON copy on disk, copying
 * disk hits into memory, while put writes to both levels. Keys are plain strings wrapped in
 * StringKey, and the Type tells Moshi how to encode and decode each value.
 */
package app.cache3;

import app.player.config2.ConfigProvider;

import com.squareup.moshi.Moshi;

import java.lang.reflect.Type;

public class ObjectCache {

    public final Moshi gson;
    public ObjectStore memoryCache;
    public Cache diskCache;

    public ObjectCache(ConfigProvider app, Moshi gson) {
        this.gson = gson;

        // 生成内存缓存
        this.memoryCache = new MemoryCache(8);

        // 生成硬盘缓存
        this.diskCache = new DiskCacheFactory(app).create();
        if (this.diskCache == null) {
            this.diskCache = new Cache.NoOpCache();
        }
    }

    public Object get(String key, Type type) {
        CacheKey cacheKey = new StringKey(key);
        Object object = memoryCache.lookup(cacheKey);
        if (object != null) {
            return object;
        }

        // A disk miss or a decode failure yields null, which is returned without touching the
        // memory level.
        object = diskCache.get(cacheKey, new JsonObjectReader(gson, type));
        if (object != null) {
            memoryCache.store(cacheKey, object);
        }
        return object;
    }

    public void put(String key, Object object, Type type) {
        CacheKey cacheKey = new StringKey(key);
        // Memory is updated even when the disk write is dropped, so later reads see the new object
        // until it is evicted from memory.
        memoryCache.store(cacheKey, object);
        diskCache.put(cacheKey, new JsonStreamWriter(gson, object, type));
    }
}
