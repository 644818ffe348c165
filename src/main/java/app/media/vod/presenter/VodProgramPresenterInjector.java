package app.media.vod.presenter;

import h.y.d.b.event.RxBus;
import app.network.api.ContentApi;
import app.network.api.GatewayApi;

/**
 * Sets the controller and repositories after construction. They must be set before the presenter
 * makes any request.
 */
public final class VodProgramPresenterInjector implements i.b_2<VodProgramPresenter> {
  public static void injectPlayerController(VodProgramPresenter instance,
      RxBus playerController) {
    instance.playerController = playerController;
  }

  public static void injectVodRepository(VodProgramPresenter instance,
      ContentApi vodRepository) {
    instance.vodRepository = vodRepository;
  }

  public static void injectPlayerRepository(VodProgramPresenter instance,
      GatewayApi playerRepository) {
    instance.playerRepository = playerRepository;
  }
}
