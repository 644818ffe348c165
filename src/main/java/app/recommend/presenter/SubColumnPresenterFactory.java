/*
 * Dagger factory for SubColumnPresenter. It uses RecommendPresenterInjector's static setters
 * because the injected fields are declared in RecommendPresenter, so no separate injector exists
 * for the subclass.
 */
package app.recommend.presenter;

import app.portal.api.RecommendApi;
import app.recommend.cache.CardCacheRepository;
import app.recommend.mapper.CardViewMapper;
import com.trello.rxlifecycle2.LifecycleProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new presenter from the current context and then sets the service, card view
 * mapper and card cache inherited from RecommendPresenter, as RecommendPresenterFactory does.
 */
public final class SubColumnPresenterFactory implements Factory<SubColumnPresenter> {
  private final Provider<LifecycleProvider> contextProvider;
  private final Provider<RecommendApi> serviceProvider;
  private final Provider<CardViewMapper> cardViewFactoryProvider;
  private final Provider<CardCacheRepository> cardCacheProvider;

  public SubColumnPresenterFactory(Provider<LifecycleProvider> contextProvider, Provider<RecommendApi> serviceProvider,
      Provider<CardViewMapper> cardViewFactoryProvider, Provider<CardCacheRepository> cardCacheProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.cardViewFactoryProvider = cardViewFactoryProvider;
    this.cardCacheProvider = cardCacheProvider;
  }

  @Override
  public SubColumnPresenter get() {
    // The context is drawn first because it is the only constructor argument. A fresh value is
    // taken from every provider on each call.
    SubColumnPresenter instance = newInstance(contextProvider.get());
    RecommendPresenterInjector.injectService(instance, serviceProvider.get());
    RecommendPresenterInjector.injectCardViewFactory(instance, cardViewFactoryProvider.get());
    RecommendPresenterInjector.injectCardCache(instance, cardCacheProvider.get());
    return instance;
  }

  /**
   * Gives a bare presenter whose service, mapper and card cache are still unset until a caller
   * injects them.
   */
  public static SubColumnPresenter newInstance(LifecycleProvider context) {
    return new SubColumnPresenter(context);
  }
}
