package app.media.vod.presenter;

/**
 * Builds the presenter from the provider. Repositories and the controller are injected afterwards.
 */
public final class VodProgramPresenterFactory implements i.d.c_2<VodProgramPresenter> {
  public static VodProgramPresenter proxyVodProgramPresenter(h.d0.a.b_2 provider) {
    return new VodProgramPresenter(provider);
  }
}
