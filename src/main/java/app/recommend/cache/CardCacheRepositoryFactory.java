/*
 * Builds CardCacheRepository instances for Dagger. Each get() creates a new repository with the
 * no-argument constructor and then sets its cacheStore from the provider, so get() never returns a
 * repository without a cache.
 */
package app.recommend.cache;

import app.cache3.ObjectCache;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CardCacheRepositoryFactory implements Factory<CardCacheRepository> {
  public final Provider<ObjectCache> storeProvider;

  public CardCacheRepositoryFactory(Provider<ObjectCache> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public CardCacheRepository get() {
    CardCacheRepository instance = newInstance();
    // The cache is set after construction because CardCacheRepository has no constructor that
    // takes it.
    CardCacheRepositoryInjector.injectCacheStore(instance, storeProvider.get());
    return instance;
  }

  public static CardCacheRepositoryFactory create(Provider<ObjectCache> storeProvider) {
    return new CardCacheRepositoryFactory(storeProvider);
  }

  public static CardCacheRepository newInstance() {
    return new CardCacheRepository();
  }
}
