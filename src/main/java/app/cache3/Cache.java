/*
 * Key-based cache contract in which callers supply a StreamReader to decode stored bytes and a
 * StreamWriter to encode them; NoOpCache stores nothing and returns null from every get.
 */
package app.cache3;

import java.io.InputStream;
import java.io.OutputStream;

public interface Cache {

    interface StreamReader<T> {
        T read(InputStream inputStream);
    }
    interface StreamWriter {
        /**
         * A false result means the written bytes should not be kept, and DiskCache then skips the
         * commit.
         */
        boolean write(OutputStream outputStream);
    }
    interface CacheFactory {

    }

    <T> T get(CacheKey cacheKey, StreamReader<T> streamReader);

    void put(CacheKey cacheKey, StreamWriter streamWriter);

    class NoOpCache implements Cache {

        @Override
        public <T> T get(CacheKey cacheKey, StreamReader<T> streamReader) {
            return null;
        }

        @Override
        public void put(CacheKey cacheKey, StreamWriter streamWriter) {
            // No-op.
        }
    }
}
