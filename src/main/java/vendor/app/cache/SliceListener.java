package vendor.app.cache;

/** Told about the slices (segments) the cache fetches. */
public interface SliceListener {
}
