package app.recommend.presenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new presenter from the current context; fields inherited from
 * RecommendPresenter are not injected here.
 */
public final class SubColumnPresenterFactory implements Factory<SubColumnPresenter> {
  private final Provider<LifecycleProvider> contextProvider;

  public SubColumnPresenterFactory(Provider<LifecycleProvider> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SubColumnPresenter get() {
    return newInstance(contextProvider.get());
  }

  public static SubColumnPresenter newInstance(LifecycleProvider context) {
    return new SubColumnPresenter(context);
  }
}
