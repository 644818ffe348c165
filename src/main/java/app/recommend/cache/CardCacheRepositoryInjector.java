package app.recommend.cache;

import app.cache3.ObjectCache;
import i.b_2;
import m.a.a_2;

/**
 * Sets cacheStore on an existing repository, replacing any earlier store with the provider's
 * current value.
 */
public final class CardCacheRepositoryInjector implements b_2<CardCacheRepository> {
  private final a_2<ObjectCache> storeProvider;

  public CardCacheRepositoryInjector(a_2<ObjectCache> storeProvider) {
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
