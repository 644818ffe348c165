/*
 * Singleton that holds two lists, records and details, which callers replace and read through
 * plain setters and getters. Both lists start as null and stay null until a setter runs, so
 * callers of the getters must handle null.
 */
package app.cache2;

import app.cache.model.CacheDetail;
import app.cache.model.CacheRecord;
import app.cache.model.GroupDetail;

import java.util.ArrayList;

public class CacheManager {

    public static CacheManager instance;
    public ArrayList<CacheRecord> records;
    public ArrayList<CacheDetail> details = null;

    /**
     * The first call creates the one shared instance; later calls return that same object.
     */
    public static CacheManager getInstance() {
        if (null == instance) instance = new CacheManager();
        return instance;
    }

    public ArrayList<CacheRecord> getRecords() {
        return records;
    }

    public void setRecords(ArrayList<CacheRecord> records) {
        this.records = records;
    }

    public ArrayList<CacheDetail> getDetails() {
        return details;
    }

    public void setDetails(ArrayList<CacheDetail> details) {
        this.details = details;
    }

    public void addListener(GroupDetail detail) {

    }
}
