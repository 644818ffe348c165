/*
 * Abstract bridge that CacheFacade forwards to; each subclass defines how to clear, and how to
 * load or remove by key alone or by key and value.
 */
package app.cache2;

import app.sync.bridge.BaseBridge;

public abstract class CacheStore extends BaseBridge {

    public abstract void clear();

    public abstract void load(String key);

    public abstract void load(String key, String value);

    public abstract void remove(String key);

    public abstract void remove(String key, String value);
}
