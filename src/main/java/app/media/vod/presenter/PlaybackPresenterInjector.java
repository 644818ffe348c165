package app.media.vod.presenter;

import app.network.api.ContentApi;
import app.network.api.GatewayApi;

/**
 * Sets the repositories after construction. Both must be set before any request method runs.
 */
public final class PlaybackPresenterInjector implements i.b_2<PlaybackPresenter> {
  public static void injectVodRepository(PlaybackPresenter instance,
      ContentApi vodRepository) {
    instance.vodRepository = vodRepository;
  }

  public static void injectPlayerRepository(PlaybackPresenter instance,
      GatewayApi playerRepository) {
    instance.playerRepository = playerRepository;
  }
}
