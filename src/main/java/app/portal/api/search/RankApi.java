package app.portal.api.search;

/**
 * Retrofit service that ServiceModule creates for the search screens; no endpoint of it is called
 * in the tree yet.
 */
public interface RankApi {
}
