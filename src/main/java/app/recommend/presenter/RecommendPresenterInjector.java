/*
 * Fills the three dependency fields of an existing RecommendPresenter: the API service, the card
 * view mapper and the card cache. injectMembers draws one value from each provider per call. The
 * static setters let factories, including the SubColumnPresenter factory, set the same fields on
 * instances they have just built.
 */
package app.recommend.presenter;

import app.portal.api.RecommendApi;
import app.recommend.cache.CardCacheRepository;
import app.recommend.mapper.CardViewMapper;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class RecommendPresenterInjector implements MembersInjector<RecommendPresenter> {
  private final Provider<RecommendApi> serviceProvider;
  private final Provider<CardViewMapper> cardViewFactoryProvider;
  private final Provider<CardCacheRepository> cardCacheProvider;

  public RecommendPresenterInjector(Provider<RecommendApi> serviceProvider,
      Provider<CardViewMapper> cardViewFactoryProvider, Provider<CardCacheRepository> cardCacheProvider) {
    this.serviceProvider = serviceProvider;
    this.cardViewFactoryProvider = cardViewFactoryProvider;
    this.cardCacheProvider = cardCacheProvider;
  }

  @Override
  public void injectMembers(RecommendPresenter instance) {
    // The order of these three calls does not matter: each setter only writes its own field.
    injectService(instance, serviceProvider.get());
    injectCardViewFactory(instance, cardViewFactoryProvider.get());
    injectCardCache(instance, cardCacheProvider.get());
  }

  /**
   * Because the setter is static, it works on any RecommendPresenter subclass without needing an
   * injector instance.
   */
  public static void injectService(RecommendPresenter instance, RecommendApi service) {
    instance.service = service;
  }

  public static void injectCardViewFactory(RecommendPresenter instance,
      CardViewMapper cardViewFactory) {
    instance.cardViewFactory = cardViewFactory;
  }

  public static void injectCardCache(RecommendPresenter instance, CardCacheRepository cardCache) {
    instance.cardCache = cardCache;
  }
}
