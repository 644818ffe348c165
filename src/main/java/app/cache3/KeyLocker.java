package app.cache3;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One lock per cache key, so writes of the same key are serialised while other keys go on. A lock
 * is dropped once no thread holds or waits for it.
 */
public class KeyLocker {

    public static final class Entry {
        public final ReentrantLock lock = new ReentrantLock();
        public int users;
    }

    public final Map<String, Entry> locks = new HashMap<>();

    public void lock(CacheKey cacheKey) {
        Entry entry;
        synchronized (locks) {
            entry = locks.get(cacheKey.getKey());
            if (entry == null) {
                entry = new Entry();
                locks.put(cacheKey.getKey(), entry);
            }
            entry.users++;
        }
        entry.lock.lock();
    }

    public void unlock(CacheKey cacheKey) {
        Entry entry;
        synchronized (locks) {
            entry = locks.get(cacheKey.getKey());
            if (entry == null) {
                throw new IllegalStateException("not locked: " + cacheKey.getKey());
            }
            if (--entry.users == 0) {
                locks.remove(cacheKey.getKey());
            }
        }
        entry.lock.unlock();
    }
}
