package app.media.vod.presenter;

/**
 * Builds the presenter from the provider only. The repositories are set afterwards by the
 * injector.
 */
public final class PlaybackPresenterFactory implements i.d.c_2<PlaybackPresenter> {
  public static PlaybackPresenter proxyPlaybackPresenter(h.d0.a.b_2 provider) {
    return new PlaybackPresenter(provider);
  }
}
