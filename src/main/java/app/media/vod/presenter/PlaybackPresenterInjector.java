/*
 * Dagger members injector that fills PlaybackPresenter's two public repository fields from their
 * providers. injectMembers reads each provider once per call, so every injected presenter gets
 * whatever instances those providers return at that moment. The static methods set one field each,
 * so a caller can assign a single repository directly without the other.
 */
package app.media.vod.presenter;

import app.network.api.ContentApi;
import app.network.api.GatewayApi;

public final class PlaybackPresenterInjector implements dagger.MembersInjector<PlaybackPresenter> {
  public final javax.inject.Provider<ContentApi> vodRepositoryProvider;
  public final javax.inject.Provider<GatewayApi> playerRepositoryProvider;

  public PlaybackPresenterInjector(javax.inject.Provider<ContentApi> vodRepositoryProvider, javax.inject.Provider<GatewayApi> playerRepositoryProvider) {
    this.vodRepositoryProvider = vodRepositoryProvider;
    this.playerRepositoryProvider = playerRepositoryProvider;
  }

  @Override
  public void injectMembers(PlaybackPresenter instance) {
    injectVodRepository(instance, vodRepositoryProvider.get());
    injectPlayerRepository(instance, playerRepositoryProvider.get());
  }

  public static void injectVodRepository(PlaybackPresenter instance,
      ContentApi vodRepository) {
    instance.vodRepository = vodRepository;
  }

  public static void injectPlayerRepository(PlaybackPresenter instance,
      GatewayApi playerRepository) {
    instance.playerRepository = playerRepository;
  }
}
