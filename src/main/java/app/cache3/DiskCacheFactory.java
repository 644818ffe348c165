/*
 * Builds a DiskCache in the object_cache_disk_cache folder under the app files directory, capped
 * at 250 MiB, which is 262,144,000 bytes.
 */
package app.cache3;

import app.player.config2.ConfigProvider;

import java.io.File;

public class DiskCacheFactory implements Cache.CacheFactory {

    public ConfigProvider app;

    public DiskCacheFactory(ConfigProvider app) {
        this.app = app;
    }

    public Cache create() {
        File cacheDir = app.getFilesDir();
        return new DiskCache(new File(cacheDir, "object_cache_disk_cache"), 250 * 1024 * 1024L);
    }
}
