package app.cache;

/**
 * Cache marker.
 */
public interface CacheMarker {

}
