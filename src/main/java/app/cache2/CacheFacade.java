/*
 * Lazily built singleton that passes clear, load and remove calls unchanged to a CacheStore. The
 * store comes from GroupManagerHolder and is given the same AuthHandler the facade holds, so the
 * facade and its store share one handler.
 */
package app.cache2;

import h.x.a.h.e.b0.groupmanager.GroupManagerHolder;
import app.sync.AuthHandler;
import app.sync.BaseManager;

public class CacheFacade extends BaseManager {

    public static CacheFacade instance;

    public CacheStore store;

    /**
     * Each call fills in whatever is still null, in order: the instance, then the inherited
     * authHandler, then the store. The handler is created before the store so that setAuthHandler
     * gets a non-null handler.
     */
    public static CacheFacade getInstance() {
        if (null == instance) instance = new CacheFacade();
        if (null == instance.authHandler) instance.authHandler = new AuthHandler();
        if (null == instance.store) {
            instance.store = GroupManagerHolder.getGroupManager();
            instance.store.setAuthHandler(instance.authHandler);
        }
        return instance;
    }

    public void clear() {
        store.clear();
    }

    public void load(String key) {
        store.load(key);
    }

    public void load(String key, String value) {
        store.load(key, value);
    }

    public void remove(String key) {
        store.remove(key);
    }

    public void remove(String key, String value) {
        store.remove(key, value);
    }
}
