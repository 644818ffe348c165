/*
 * Dagger factory for PlaybackPresenter. Each get() builds a new presenter around the
 * LifecycleProvider its provider returns at that moment; PlaybackPresenterInjector fills the
 * repository fields separately.
 */
package app.media.vod.presenter;

import com.trello.rxlifecycle2.LifecycleProvider;

public final class PlaybackPresenterFactory implements dagger.internal.Factory<PlaybackPresenter> {
  public final javax.inject.Provider<LifecycleProvider> providerProvider;

  public PlaybackPresenterFactory(javax.inject.Provider<LifecycleProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public PlaybackPresenter get() {
    return proxyPlaybackPresenter(providerProvider.get());
  }

  public static PlaybackPresenter proxyPlaybackPresenter(LifecycleProvider provider) {
    return new PlaybackPresenter(provider);
  }
}
