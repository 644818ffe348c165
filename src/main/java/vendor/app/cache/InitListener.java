package vendor.app.cache;

/** Told when the cache has started. */
public interface InitListener {
}
