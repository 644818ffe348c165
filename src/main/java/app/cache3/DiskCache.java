package app.cache3;

import h.n.a.a_2;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class DiskCache implements Cache {

    public final File directory;
    public final long maxSize;
    public a_2 diskLruCache;
    public KeyHasher keyHasher;
    public KeyLocker keyLocker;
    public int hitCount;
    public int missCount;

    public DiskCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
        this.keyHasher = new KeyHasher();
        this.keyLocker = new KeyLocker();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                // Runtime exceptions still propagate; only checked close failures are swallowed.
                throw rethrown;
            } catch (Exception ignored) {
                // ignore
            }
        }
    }

    /**
     * Created lazily under the instance lock, so concurrent callers share one instance; if
     * creation throws, the field stays null and the next call retries.
     */
    public final synchronized a_2 getDiskLruCache() throws IOException {
        if (diskLruCache == null) {
            diskLruCache = a_2.a(directory, 20170622, 1 /* value count */, maxSize);
        }
        return diskLruCache;
    }

    @Override
    public <T> T get(CacheKey cacheKey, StreamReader<T> streamReader) {
        try {
            String key = keyHasher.hashKey(cacheKey);
            a_2.e_2 snapshot = null;
            try {
                snapshot = getDiskLruCache().c(key);

                // An absent entry counts as neither a hit nor a miss.
                if (snapshot == null) {
                    return null;
                }

                T result = streamReader.read(snapshot.a(0));

                // The counters are guarded here because get itself holds no lock.
                synchronized (this) {
                    if (result != null) {
                        hitCount++;
                    } else {
                        missCount++;
                    }
                }
                return result;
            } finally {
                // The snapshot is closed on every exit, including when read throws.
                closeQuietly(snapshot);
            }
        } catch (IOException e) {
            // I/O failures are logged and return null, so callers cannot tell them from an absent
            // entry.
            s.a.a_2.d(e, "Unable to get from disk cache");
            return null;
        }
    }

    @Override
    public void put(CacheKey cacheKey, StreamWriter streamWriter) {
        // Writes to the same key are serialised, and the finally unlocks even if hashing or I/O
        // fails.
        keyLocker.lock(cacheKey);
        try {
            String key = keyHasher.hashKey(cacheKey);
            a_2.c_2 editor = null;

            try {
                editor = getDiskLruCache().b(key);
                // With no editor nothing is written; the outer finally still unlocks.
                if (editor == null) {
                    return;
                }

                OutputStream os = null;
                try {
                    os = editor.a(0);
                    if (streamWriter.write(os)) {
                        editor.c();
                    }
                } finally {
                    // The stream is closed and editor.b() runs on every path, after any editor.c()
                    // call.
                    closeQuietly(os);
                    editor.b();
                }
            } catch (IOException e) {
                s.a.a_2.d(e, "Unable to put to disk cache");
            }
        } finally {
            keyLocker.unlock(cacheKey);
        }
    }
}
