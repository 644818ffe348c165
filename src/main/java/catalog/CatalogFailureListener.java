package catalog;

/** A catalog query failed. */
public interface CatalogFailureListener {
    void onFailed();
}
