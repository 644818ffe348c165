/*
 * Creates a new RecommendPresenter on each get(). It first constructs the presenter with a context
 * from contextProvider, then sets the API service, card view mapper and card cache through the
 * static setters of RecommendPresenterInjector. Each provider is asked once per get(), so whether
 * dependencies are shared between presenters depends on how those providers are scoped.
 */
package app.recommend.presenter;

import app.portal.api.RecommendApi;
import app.recommend.cache.CardCacheRepository;
import app.recommend.mapper.CardViewMapper;
import com.trello.rxlifecycle2.LifecycleProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RecommendPresenterFactory implements Factory<RecommendPresenter> {
  private final Provider<LifecycleProvider> contextProvider;
  private final Provider<RecommendApi> serviceProvider;
  private final Provider<CardViewMapper> cardViewFactoryProvider;
  private final Provider<CardCacheRepository> cardCacheProvider;

  public RecommendPresenterFactory(Provider<LifecycleProvider> contextProvider, Provider<RecommendApi> serviceProvider,
      Provider<CardViewMapper> cardViewFactoryProvider, Provider<CardCacheRepository> cardCacheProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.cardViewFactoryProvider = cardViewFactoryProvider;
    this.cardCacheProvider = cardCacheProvider;
  }

  @Override
  public RecommendPresenter get() {
    // Construction comes first because the three dependencies are fields rather than constructor
    // arguments. Loading methods read these fields, so the presenter is ready only after all three
    // setters have run.
    RecommendPresenter instance = newInstance(contextProvider.get());
    RecommendPresenterInjector.injectService(instance, serviceProvider.get());
    RecommendPresenterInjector.injectCardViewFactory(instance, cardViewFactoryProvider.get());
    RecommendPresenterInjector.injectCardCache(instance, cardCacheProvider.get());
    return instance;
  }

  /**
   * The presenter returned here has no service, mapper or card cache yet. Callers must set them,
   * as get() does.
   */
  public static RecommendPresenter newInstance(LifecycleProvider context) {
    return new RecommendPresenter(context);
  }
}
