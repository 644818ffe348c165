package app.advert.bean;

import java.util.HashMap;

/**
 * AdvManager's in-memory store of the last parsed reply per request key, read back when a fetch
 * fails. The worker threads of several requests use it, so access is synchronized.
 */
public class PlaybackAdvCache {

    private final HashMap<String, AdvData> map = new HashMap<>();

    public synchronized AdvData get(String key) {
        return map.get(key);
    }

    public synchronized void put(String key, AdvData data) {
        map.put(key, data);
    }
}
