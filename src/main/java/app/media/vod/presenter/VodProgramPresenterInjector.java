/*
 * Dagger members injector that fills VodProgramPresenter's three public dependency fields, the
 * event bus and both repositories, from their providers. injectMembers reads each provider once
 * per call, in the order controller, content API, gateway API, and assigns each result directly.
 * The static methods set a single field each, so one dependency can be injected without the
 * others. The repositories must be set before loadPlaylist, playIndex or the playback controls
 * run, since those methods read them without checks.
 */
package app.media.vod.presenter;

import h.y.d.b.event.RxBus;
import app.network.api.ContentApi;
import app.network.api.GatewayApi;

public final class VodProgramPresenterInjector implements dagger.MembersInjector<VodProgramPresenter> {
  public final javax.inject.Provider<RxBus> playerControllerProvider;
  public final javax.inject.Provider<ContentApi> vodRepositoryProvider;
  public final javax.inject.Provider<GatewayApi> playerRepositoryProvider;

  public VodProgramPresenterInjector(javax.inject.Provider<RxBus> playerControllerProvider, javax.inject.Provider<ContentApi> vodRepositoryProvider, javax.inject.Provider<GatewayApi> playerRepositoryProvider) {
    this.playerControllerProvider = playerControllerProvider;
    this.vodRepositoryProvider = vodRepositoryProvider;
    this.playerRepositoryProvider = playerRepositoryProvider;
  }

  @Override
  public void injectMembers(VodProgramPresenter instance) {
    injectPlayerController(instance, playerControllerProvider.get());
    injectVodRepository(instance, vodRepositoryProvider.get());
    injectPlayerRepository(instance, playerRepositoryProvider.get());
  }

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
