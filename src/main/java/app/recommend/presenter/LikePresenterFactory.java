/*
 * Builds a new LikePresenter from the current lifecycle context on each get(). Only the
 * constructor argument is supplied here, and no fields are set on the instance.
 */
package app.recommend.presenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LikePresenterFactory implements Factory<LikePresenter> {
  private final Provider<LifecycleProvider> contextProvider;

  public LikePresenterFactory(Provider<LifecycleProvider> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LikePresenter get() {
    return newInstance(contextProvider.get());
  }

  public static LikePresenter newInstance(LifecycleProvider context) {
    return new LikePresenter(context);
  }
}
