package app.recommend.cache;

import app.cache3.ObjectCache;
import i.d.c_2;
import m.a.a_2;

/**
 * get() creates the repository first and then sets cacheStore, so the store is queried once per
 * call. create() wraps the provider without querying it.
 */
public final class CardCacheRepositoryFactory implements c_2<CardCacheRepository> {
  public final a_2<ObjectCache> storeProvider;

  public CardCacheRepositoryFactory(a_2<ObjectCache> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public CardCacheRepository get() {
    CardCacheRepository instance = newInstance();
    CardCacheRepositoryInjector.injectCacheStore(instance, storeProvider.get());
    return instance;
  }

  public static CardCacheRepositoryFactory create(a_2<ObjectCache> storeProvider) {
    return new CardCacheRepositoryFactory(storeProvider);
  }

  /**
   * The repository is built with a no-argument constructor, so cacheStore stays null until the
   * injector sets it.
   */
  public static CardCacheRepository newInstance() {
    return new CardCacheRepository();
  }
}
