/*
 * Holds a byte limit for an in-memory cache, set on construction to three eighths of the VM's
 * maximum heap and logged in megabytes on every change.
 */
package app.cache;

import java.util.Collections;
import java.util.LinkedHashMap;

import app.report.util.Logger2;

public class MemoryCache {
    public long limit = 800000; //Maximum amount of allocated memory

    public MemoryCache() {
        Collections.synchronizedMap(new LinkedHashMap<>(10, 1.5f, true));
        // For example, a 256 MB maximum heap gives 96 MB.
        long allocatedMemory = Runtime.getRuntime().maxMemory() * 3 / 8;
        setLimit(allocatedMemory);
    }

    public void setLimit(long new_limit) {
        limit = new_limit;
        Logger2.tag("MemoryCache").debug("MemoryCache will use up to " + limit / 1024. / 1024. + "MB");
    }
}
