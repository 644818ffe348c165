/*
 * Stores byte arrays and serialized objects as files in one directory per cache name, with an
 * optional expiry header and least-recently-used eviction. ACache maps each key to a file through
 * DiskCache and reads or writes the bytes, while DiskCache keeps the size, count and timestamp
 * records that every write and delete adjust. CacheHeaderUtil puts a text header in front of timed
 * entries, and reads check and strip that header. A static map shares one ACache per directory and
 * process id, so repeated open calls for one directory return the same object and one set of
 * counters.
 */
package app.ui.util;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import app.report.util.Logger2;

/**
 * ACache主要分为两部分，其中包括DiskCache 类和 ACache 类。
 * <br>
 * DiskCache类负责文件缓存的核心操作，而ACache类则负责键值映射和缓存管理。
 * <br>
 * <p>
 * DiskCache 类中可以看到，主要定义了如下三个成员变量： <br>
 * currentSize 表示当前缓存的总文件大小。<br>
 * currentCount 表示当前缓存的总文件数量。 <br>
 * fileTimestamps
 * 是文件和它们最后修改时间之间的映射关系，便于记录和监控每个文件的使用情况。<br>
 * <br>
 * <p>
 * DiskCache 类中主要包含以下方法： <br>
 * trackFile 方法负责更新指定文件的最后修改时间以及统计文件大小和数量，并保证缓存大小和文件数量符合预期要求。 <br>
 * <p>
 * delete2 方法负责从缓存中删除指定文件。 <br>
 * <p>
 * evictOldest 方法负责移除缓存中最旧的文件，以减小缓存大小。 <br>
 * <p>
 * touchFile 方法负责更新指定文件的最后修改时间，并将其添加到 fileTimestamps 中。 <br>
 * <p>
 * initFromDisk 方法负责初始化缓存，从磁盘中读取已有文件信息，并更新当前缓存大小和数量。
 * <br>
 * <p>
 * 通过以上实现，DiskCache 类可以实现文件缓存机制，在放置新文件时能够保证缓存大小和数量始终处于预期范围内。
 * 同时，使用 fileTimestamps 记录每个文件的最后修改时间，可以有效地管理和监控缓存中的文件使用情况。<br>
 * <br>
 * ACache 类中主要定义了一个成员变量 diskCache，其中包含了所有的文件和它们最后的修改时间。
 *
 */

public class ACache {

    //缓存文件夹上限大小
    private static final int MAX_SIZE = 1000 * 1000 * 50;
    //缓存文件夹上限数量
    private static final int MAX_COUNT = Integer.MAX_VALUE;
    /**
     * Keyed by absolute directory path plus the process-id suffix, so each process holds its own
     * ACache for a directory.
     */
    public static Map<String, ACache> instances = new HashMap<>();
    public DiskCache diskCache;

    /**
     * Creates the directory if needed and throws RuntimeException when it neither exists nor can
     * be made. DiskCache counts existing files on a background thread, so its totals do not yet
     * include them when this returns.
     */
    public ACache(File cacheDir, long max_zise, int max_count) {
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new RuntimeException("can't make dirs in "
                    + cacheDir.getAbsolutePath());
        }
        diskCache = new DiskCache(cacheDir, max_zise, max_count);
    }

    public static ACache of(Context ctx) {
        return of(ctx, "ACache");
    }

    /**
     * Places the cache in a subdirectory named cacheName under the app cache directory, with a
     * 50,000,000-byte limit and a count limit of Integer.MAX_VALUE.
     */
    public static ACache of(Context ctx, String cacheName) {
        File f = new File(ctx.getCacheDir(), cacheName);
        return open(f, MAX_SIZE, MAX_COUNT);
    }

    /**
     * Lookup and store build the same key string, since a File joined into a string yields its
     * path. The first call's limits win, and later limits for the same directory are ignored.
     */
    public static ACache open(File cacheDir, long max_size, int max_count) {
        ACache manager = instances.get(cacheDir.getAbsoluteFile()
                + getProcessSuffix());
        if (manager == null) {
            manager = new ACache(cacheDir, max_size, max_count);
            instances.put(cacheDir.getAbsolutePath() + getProcessSuffix(),
                    manager);
        }
        return manager;
    }

    /**
     * For example, process id 1234 gives "_1234".
     */
    public static String getProcessSuffix() {
        return "_" + android.os.Process.myPid();
    }

    /**
     * 保存 Serializable 数据 默认时间
     *
     * @param key   保存的key
     * @param value 保存的value
     */
    public void put3(String key, Serializable value) {
        // -1 means no expiry, so put2 writes the bytes without a header.
        put2(key, value, -1);
    }

    /**
     * 保存 Serializable 数据
     *
     * @param key      保存的key
     * @param value    保存的value
     * @param saveTime 保存的时间，单位：秒
     */
    public void put2(String key, Serializable value, int saveTime) {
        ObjectOutputStream oos = null;
        try {
            // The value and every object it references must be Serializable; otherwise writeObject
            // throws, the error is only logged, and nothing is stored.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(value);
            byte[] data = baos.toByteArray();
            // -1 selects the header-less path; any other value, including 0 or a negative, is
            // written into a header.
            if (saveTime != -1) {
                putBytes(key, data, saveTime);
            } else {
                putBytes(key, data);
            }
        } catch (Exception e) {
            Logger2.error(e);
        } finally {
            try {
                oos.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * 保存 byte[] 数据
     *
     * @param key   保存的key
     * @param bytes 保存的内容
     */
    public void putBytes(String key, byte[] bytes) {
        // The file name comes from key.hashCode(), so keys with equal hash codes share one file;
        // key "a" maps to file "97".
        File file = diskCache.fileFor(key);
        FileOutputStream out = null;
        // An overwritten file is first taken out of the totals, because trackFile adds the new
        // size and one count back. Without this step, each rewrite would inflate both totals.
        if (file.exists()) {
            diskCache.currentCount.addAndGet(-1);
            diskCache.currentSize.addAndGet(-diskCache.sizeOf(file));
        }
        try {
            out = new FileOutputStream(file);
            out.write(bytes);
        } catch (Exception e) {
            Logger2.error(e);
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    Logger2.error(e);
                }
            }
            // Runs in finally, so the file is counted even when the write failed, using whatever
            // length is on disk.
            diskCache.trackFile(file);
        }
    }

    /**
     * 保存 byte[] 数据
     *
     * @param key      保存的key
     * @param bytes    保存的内容
     * @param saveTime 最晚过期时间（秒数）
     */
    public void putBytes(String key, byte[] bytes, int saveTime) {
        // Example: saveTime 60 with the clock at 123 ms yields the bytes "0000000000123-60 "
        // followed by the data.
        putBytes(key, CacheHeaderUtil.wrapWithHeader(saveTime, bytes));
    }

    /**
     * 获取 byte[] 数据
     *
     * @param key 获取数据的key
     * @return byte[] 数据
     */
    public byte[] getBytes2(String key) {
        RandomAccessFile raf = null;
        try {
            // A read counts as use: the file's timestamp is refreshed, which moves it to the back
            // of the eviction order.
            File file = diskCache.touchFile(key);
            if (!file.exists()) return null;
            raf = new RandomAccessFile(file, "r");
            // Reads the whole file, header included, into memory.
            byte[] byteArray = new byte[(int) raf.length()];
            raf.read(byteArray);
            // Expired entries are deleted on read and reported as missing, just like absent keys.
            if (CacheHeaderUtil.isExpired(byteArray)) {
                try {
                    // The file is closed before remove deletes it. The finally block closes it
                    // again, which has no effect on an already closed RandomAccessFile.
                    raf.close();
                } catch (IOException e) {
                    Logger2.error(e);
                }
                remove(key);
                return null;
            }
            // Data without a recognized header is returned unchanged.
            return CacheHeaderUtil.unwrapHeader(byteArray);
        } catch (Exception e) {
            Logger2.error(e);
            return null;
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    Logger2.error(e);
                }
            }
        }
    }

    /**
     * 获取 Serializable 数据
     *
     * @param key 获取数据的key
     * @return Serializable 数据
     */
    public Object getObject(String key) {
        // Null covers a missing key, an expired entry, and any read or deserialization error, so
        // callers cannot tell these cases apart.
        byte[] data = getBytes2(key);
        if (data != null) {
            ByteArrayInputStream bis = null;
            ObjectInputStream ois = null;
            try {
                bis = new ByteArrayInputStream(data);
                ois = new ObjectInputStream(bis);
                // Returns whatever type was stored, and callers cast it themselves.
                return ois.readObject();
            } catch (Exception e) {
                Logger2.error(e);
                return null;
            } finally {
                if (bis != null) {
                    try {
                        bis.close();
                    } catch (IOException e) {
                        Logger2.error(e);
                    }
                }
                if (ois != null) {
                    try {
                        ois.close();
                    } catch (IOException e) {
                        Logger2.error(e);
                    }
                }
            }
        }
        return null;
    }

    /**
     * 移除某个key
     *
     * @param key 获取数据的key
     * @return 是否移除成功
     */
    public boolean remove(String key) {
        // Returns false when the file was absent or could not be deleted; the counters change only
        // on success.
        return diskCache.delete2(key);
    }

    /**
     * Tracks the directory's total bytes, its file count and each file's last-use time. When a
     * limit would be exceeded, it deletes the entry with the smallest time.
     */
    public class DiskCache {

        public final AtomicInteger currentCount;
        public final AtomicLong currentSize;
        public final long maxSize;
        public final int maxCount;
        public File directory;
        /**
         * Holds each file's last-use time in milliseconds. evictOldest picks the minimum, so a
         * file missing from this map is never chosen for eviction.
         */
        public final Map<File, Long> fileTimestamps = Collections.synchronizedMap(new HashMap<>());

        public DiskCache(File directory, long maxSize, int maxCount) {
            this.directory = directory;
            this.maxSize = maxSize;
            this.maxCount = maxCount;
            this.currentSize = new AtomicLong();
            this.currentCount = new AtomicInteger();
            // Runs the directory scan asynchronously; until it finishes, the counters do not
            // include files already on disk.
            initFromDisk();
        }

        public final File fileFor(String key) {
            // Concatenates the int hash into a string, so negative hashes give names starting with
            // "-".
            String safeKey = "" + key.hashCode();
            return new File(directory, safeKey);
        }

        public final long sizeOf(File file) {
            // Gives 0 for a missing file, which is what File.length returns.
            return file.length();
        }

        /**
         * Called after a file is written. It evicts the oldest entries until the new file fits,
         * then adds one to the count and the file's length to the size, and stamps the file as
         * just used.
         */
        public final void trackFile(File file) {
            int curCount = currentCount.get();
            // Each pass evicts one file and lowers the count by one, until one more file fits
            // under maxCount.
            while (curCount + 1 > maxCount) {
                long freedSize = evictOldest();
                currentSize.addAndGet(-freedSize);
                curCount = currentCount.addAndGet(-1);
            }
            currentCount.addAndGet(1);

            long valueSize = sizeOf(file);
            long curSize = currentSize.get();
            // Example with maxSize 50,000,000: a current size of 49,999,000 plus a 2,000-byte file
            // exceeds the limit, so the oldest file is evicted. If that frees 5,000 bytes,
            // 49,994,000 plus 2,000 fits and the loop ends.
            while (curSize + valueSize > maxSize) {
                long freedSize = evictOldest();
                curSize = currentSize.addAndGet(-freedSize);
            }
            currentSize.addAndGet(valueSize);

            Long updateTime = System.currentTimeMillis();
            // The file time and the map entry share one value, so a later initFromDisk scan
            // rebuilds the same eviction order.
            file.setLastModified(updateTime);
            fileTimestamps.put(file, updateTime);
        }

        public final boolean delete2(String key) {
            File fileToRemove = fileFor(key);
            // Size is read before deletion, because a deleted file reports length 0.
            long fileSize = sizeOf(fileToRemove);
            boolean deleted = fileToRemove.delete();
            if (deleted) {
                currentSize.addAndGet(-fileSize);
                currentCount.addAndGet(-1);
                fileTimestamps.remove(fileToRemove);
            }
            return deleted;
        }

        /**
         * Scans every tracked file and returns the bytes freed, or 0 when nothing is tracked.
         * Adjusting currentSize and currentCount is left to the caller.
         */
        public final long evictOldest() {
            if (fileTimestamps.isEmpty()) return 0;

            Set<Map.Entry<File, Long>> entries = fileTimestamps.entrySet();
            File leastRecentlyUsed = null;
            Long minTimestamp = null;
            // Iterating a synchronizedMap's entry set requires holding the map's lock; otherwise a
            // concurrent put could throw ConcurrentModificationException.
            synchronized (fileTimestamps) {
                for (Map.Entry<File, Long> entry : entries) {
                    if (leastRecentlyUsed == null) {
                        leastRecentlyUsed = entry.getKey();
                        minTimestamp = entry.getValue();
                    } else {
                        Long lastValueUsage = entry.getValue();
                        if (lastValueUsage < minTimestamp) {
                            minTimestamp = lastValueUsage;
                            leastRecentlyUsed = entry.getKey();
                        }
                    }
                }
            }

            // The size is read before deleting. The map entry is removed if the delete
            // succeeds or the file is absent, but the size is returned either way.
            long fileSize = sizeOf(leastRecentlyUsed);
            if (leastRecentlyUsed.delete() || !leastRecentlyUsed.exists()) {
                fileTimestamps.remove(leastRecentlyUsed);
            }
            return fileSize;
        }

        /**
         * 更新 key 对应文件的最后修改时间，并记录到 fileTimestamps 中。
         */
        public final File touchFile(String key) {
            // The file need not exist: the time is recorded either way, and the caller checks
            // existence.
            File fileToRemove = fileFor(key);
            Long updateTime = System.currentTimeMillis();
            fileToRemove.setLastModified(updateTime);
            fileTimestamps.put(fileToRemove, updateTime);
            return fileToRemove;
        }

        /**
         * 方法初始化了当前缓存大小、文件数量和文件时间戳映射关系，为后续缓存操作打下基础。
         * <br>
         * <p>
         * 在新线程中将指定目录下的所有文件统计到缓存中，并保存每个文件的最后修改时间。 <br>
         * <p>
         * 其中涉及的方法有： <br>
         * file.listFiles()：获取磁盘缓存目录中的所有文件。 <br>
         * fileTimestamps.put(file, file.lastModified())：将单个文件的最后修改时间戳加入到 fileTimestamps 中。 <br>
         */
        public final void initFromDisk() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Counts from zero, and at the end replaces the atomics' values rather than
                    // adding to them.
                    int curCount = 0;
                    int valueSize = 0;
                    File[] files = directory.listFiles();
                    // listFiles returns null if the directory is missing or unreadable, and the
                    // counters are then left untouched.
                    if (files != null) {
                        for (File file : files) {
                            valueSize += sizeOf(file);
                            curCount += 1;
                            fileTimestamps.put(file, file.lastModified());
                        }
                        currentCount.set(curCount);
                        currentSize.set(valueSize);
                    }
                }
            }).start();

        }

    }

    /**
     * The header is 13 zero-padded digits of the write time in milliseconds, then '-', then the
     * lifetime in seconds, then one space that ends the header.
     */
    public static class CacheHeaderUtil {

        /**
         * Returns the first index whose byte equals the char, or -1. In a header the first space
         * marks its end, because the digits and '-' contain no space.
         */
        public static int indexOfByte(byte[] data, char dem) {
            for (int i = 0; i < data.length; i++) {
                if (data[i] == dem) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Works like Arrays.copyOfRange: it throws when from exceeds to, and pads with zeros when
         * to runs past the array. Example: from 2 to 5 of a 4-byte array copies 2 bytes and adds
         * one zero.
         */
        public static byte[] copyRange(byte[] original, int from, int to) {
            int newLength = to - from;
            if (newLength < 0) throw new IllegalArgumentException(from + " > " + to);
            byte[] copy = new byte[newLength];
            System.arraycopy(original, from, copy, 0, Math.min(original.length - from, newLength));
            return copy;
        }

        public static String createTimestamp(int saveTime) {
            // Padding keeps the header's '-' at index 13 even for clock values with fewer digits;
            // 123 becomes "0000000000123".
            String timeStamp = System.currentTimeMillis() + "";
            while (timeStamp.length() < 13) {
                timeStamp = "0" + timeStamp;
            }
            return timeStamp + "-" + saveTime + " "; // the final ' ' means end of header.
        }

        public static byte[] prependHeader(int saveTime, byte[] byteArray) {
            byte[] timeStamp = createTimestamp(saveTime).getBytes();
            byte[] source = new byte[timeStamp.length + byteArray.length];
            System.arraycopy(timeStamp, 0, source, 0, timeStamp.length);
            System.arraycopy(byteArray, 0, source, timeStamp.length, byteArray.length);
            return source;
        }

        public static byte[] stripHeader(byte[] byteArray) {
            if (hasHeader(byteArray)) {
                // Skips past the first space; for example, "0000000000123-60 abc" returns "abc".
                return copyRange(byteArray, indexOfByte(byteArray, ' ') + 1, byteArray.length);
            } else {
                return byteArray;
            }
        }

        public static String[] splitHeader(byte[] byteArray) {
            String[] splitValues;
            if (hasHeader(byteArray)) {
                splitValues = new String[2];
                // Example: "0000000000123-60 abc" gives "0000000000123" and "60". The second part
                // runs from index 14 up to the first space.
                byte[] timeStamp = copyRange(byteArray, 0, 13);
                splitValues[0] = new String(timeStamp);
                byte[] saveTime = copyRange(byteArray, 13 + 1, indexOfByte(byteArray, ' '));
                splitValues[1] = new String(saveTime);
            } else {
                splitValues = null;
            }
            return splitValues;
        }

        public static boolean hasHeader(byte[] byteArray) {
            // Requires more than 15 bytes, a '-' at index 13, and the first space after index 14,
            // so at least one lifetime character sits between them.
            return byteArray != null && byteArray.length > 15
                    && byteArray[13] == '-' && indexOfByte(byteArray, ' ') > 14;
        }

        public static boolean isHeaderExpired(byte[] byteArray) {
            String[] header = CacheHeaderUtil.splitHeader(byteArray);
            if (header != null && header.length == 2) {
                String timeStamp = header[0];
                while (timeStamp.startsWith("0")) {
                    timeStamp = timeStamp.substring(1, timeStamp.length());
                }
                Long timeStampLong = Long.valueOf(timeStamp);
                Long saveTimeLong = Long.valueOf(header[1]);
                // An entry expires once the clock passes write time plus lifetime; with time 123
                // and lifetime 60, that is after 60,123 ms. The multiplication is done in long.
                return System.currentTimeMillis() > timeStampLong + saveTimeLong * 1000l;
            } else {
                // Data without a header never expires.
                return false;
            }
        }

        public static byte[] wrapWithHeader(int saveTime, byte[] bytes) {
            return prependHeader(saveTime, bytes);
        }

        public static byte[] unwrapHeader(byte[] bytes) {
            return stripHeader(bytes);
        }

        public static boolean isExpired(byte[] bytes) {
            return isHeaderExpired(bytes);
        }

    }

}
