package lib.media.ads.cache;


/** Cached ad images of the player; cleared when the detail screen closes. */
public class AdCache {
    private static AdCache instance;
    private final java.util.Map<String, Object> entries = new java.util.HashMap<>();
    public static synchronized AdCache getInstance() {
        if (instance == null) {
            instance = new AdCache();
        }
        return instance;
    }

    public static void clear() {
        getInstance().entries.clear();
    }

    public void put(String key, Object value) {
        entries.put(key, value);
    }
}
