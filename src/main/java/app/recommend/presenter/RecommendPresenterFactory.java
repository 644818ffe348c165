package app.recommend.presenter;

import app.portal.api.RecommendApi;
import app.recommend.cache.CardCacheRepository;
import app.recommend.mapper.CardViewMapper;
import h.d0.a.b_2;
import i.d.c_2;
import m.a.a_2;

/**
 * Creates a new presenter per get() and then sets service, card view mapper and card cache in that
 * order. Each provider is queried once per call.
 */
public final class RecommendPresenterFactory implements c_2<RecommendPresenter> {
  private final a_2<b_2> contextProvider;
  private final a_2<RecommendApi> serviceProvider;
  private final a_2<CardViewMapper> cardViewFactoryProvider;
  private final a_2<CardCacheRepository> cardCacheProvider;

  /**
   * All four providers are required; a null one fails only when get() is called.
   */
  public RecommendPresenterFactory(a_2<b_2> contextProvider, a_2<RecommendApi> serviceProvider,
      a_2<CardViewMapper> cardViewFactoryProvider, a_2<CardCacheRepository> cardCacheProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.cardViewFactoryProvider = cardViewFactoryProvider;
    this.cardCacheProvider = cardCacheProvider;
  }

  @Override
  public RecommendPresenter get() {
    // Injection happens after the constructor, so the constructor must not touch the injected
    // fields.
    RecommendPresenter instance = newInstance(contextProvider.get());
    RecommendPresenterInjector.injectService(instance, serviceProvider.get());
    RecommendPresenterInjector.injectCardViewFactory(instance, cardViewFactoryProvider.get());
    RecommendPresenterInjector.injectCardCache(instance, cardCacheProvider.get());
    return instance;
  }

  public static RecommendPresenter newInstance(b_2 context) {
    return new RecommendPresenter(context);
  }
}
