/*
 * Dagger factory for VodProgramPresenter. Every get() builds a new presenter around the
 * LifecycleProvider its provider currently returns, and leaves the repository and controller
 * fields for VodProgramPresenterInjector to fill.
 */
package app.media.vod.presenter;

import com.trello.rxlifecycle2.LifecycleProvider;

public final class VodProgramPresenterFactory implements dagger.internal.Factory<VodProgramPresenter> {
  public final javax.inject.Provider<LifecycleProvider> providerProvider;

  public VodProgramPresenterFactory(javax.inject.Provider<LifecycleProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public VodProgramPresenter get() {
    return proxyVodProgramPresenter(providerProvider.get());
  }

  public static VodProgramPresenter proxyVodProgramPresenter(LifecycleProvider provider) {
    return new VodProgramPresenter(provider);
  }
}
