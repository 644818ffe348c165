/*
 * Persists cache entries on disk through DiskLruCache, with one value stream per entry and the
 * cache directory opened lazily on first use. Both get and put turn the CacheKey into an MD5 hex
 * key with KeyHasher, then hand the entry's stream to the caller's reader or writer. KeyLocker
 * serializes writes for the same key, while reads take no key lock. An IOException from the disk
 * cache is logged and turned into a null result or a dropped write, so it never reaches the
 * caller.
 */
package app.cache3;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class DiskCache implements Cache {

    public final File directory;
    public final long maxSize;
    public DiskLruCache diskLruCache;
    public KeyHasher keyHasher;
    public KeyLocker keyLocker;
    /**
     * These counts record snapshots whose reader returned a non-null or a null result, and they
     * are updated under the instance lock. An entry that is absent from disk is counted in
     * neither.
     */
    public int hitCount;
    public int missCount;

    public DiskCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
        this.keyHasher = new KeyHasher();
        this.keyLocker = new KeyLocker();
    }

    /**
     * Skips null, swallows checked exceptions from close, and rethrows any RuntimeException.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
                // ignore
            }
        }
    }

    /**
     * Synchronized so that concurrent first callers open the directory only once. DiskLruCache
     * stores the numeric app version passed here, and changing it makes open discard the existing
     * entries.
     */
    public final synchronized DiskLruCache getDiskLruCache() throws IOException {
        if (diskLruCache == null) {
            diskLruCache = DiskLruCache.open(directory, 20170622, 1 /* value count */, maxSize);
        }
        return diskLruCache;
    }

    @Override
    public <T> T get(CacheKey cacheKey, StreamReader<T> streamReader) {
        try {
            String key = keyHasher.hashKey(cacheKey);
            DiskLruCache.Snapshot snapshot = null;
            try {
                snapshot = getDiskLruCache().get(key);

                if (snapshot == null) {
                    return null;
                }

                T result = streamReader.read(snapshot.getInputStream(0));

                synchronized (this) {
                    if (result != null) {
                        hitCount++;
                    } else {
                        missCount++;
                    }
                }
                return result;
            } finally {
                closeQuietly(snapshot);
            }
        } catch (IOException e) {
            timber.log.Timber.w(e, "Unable to get from disk cache");
            return null;
        }
    }

    @Override
    public void put(CacheKey cacheKey, StreamWriter streamWriter) {
        keyLocker.lock(cacheKey);
        try {
            String key = keyHasher.hashKey(cacheKey);
            DiskLruCache.Editor editor = null;

            try {
                editor = getDiskLruCache().edit(key);
                // edit returns null while another editor is open for this key, and in that case
                // the write is silently dropped.
                if (editor == null) {
                    return;
                }

                OutputStream os = null;
                try {
                    os = editor.newOutputStream(0);
                    if (streamWriter.write(os)) {
                        editor.commit();
                    }
                } finally {
                    // The stream is closed and editor.abortUnlessCommitted() runs on every path, after any editor.commit()
                    // call.
                    closeQuietly(os);
                    editor.abortUnlessCommitted();
                }
            } catch (IOException e) {
                timber.log.Timber.w(e, "Unable to put to disk cache");
            }
        } finally {
            keyLocker.unlock(cacheKey);
        }
    }
}
