/*
 * Sets the cacheStore field on an existing CardCacheRepository. injectMembers takes a fresh value
 * from the provider on each call, and the static setter is the same one the factory uses on the
 * instances it builds.
 */
package app.recommend.cache;

import app.cache3.ObjectCache;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class CardCacheRepositoryInjector implements MembersInjector<CardCacheRepository> {
  private final Provider<ObjectCache> storeProvider;

  public CardCacheRepositoryInjector(Provider<ObjectCache> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public void injectMembers(CardCacheRepository instance) {
    injectCacheStore(instance, storeProvider.get());
  }

  public static void injectCacheStore(CardCacheRepository instance, ObjectCache cacheStore) {
    instance.cacheStore = cacheStore;
  }
}
