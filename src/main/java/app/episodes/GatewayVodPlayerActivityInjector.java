/*
 * Dagger members injector for GatewayVodPlayerActivity that assigns its presenter, toast helper,
 * event bus and player config fields. Each injectMembers call takes one value from each of the
 * four providers. Whether the activity shares a presenter or bus with other classes therefore
 * depends on how those providers are bound. Each static inject method writes a single field and
 * can be called directly, for example to place a test double.
 */
package app.episodes;

import com.torsazo.omc.app.common.player.GatewayVodPlayerActivity;

import h.y.d.b.event.RxBus;
import app.player.config.PlayerConfig;
import app.ui.util.ToastHelper;

import dagger.MembersInjector;

public final class GatewayVodPlayerActivityInjector implements MembersInjector<GatewayVodPlayerActivity> {
  public final javax.inject.Provider<EpisodesPresenter> presenterProvider;
  public final javax.inject.Provider<ToastHelper> toasterProvider;
  public final javax.inject.Provider<RxBus> busProvider;
  public final javax.inject.Provider<PlayerConfig> configProvider;

  public GatewayVodPlayerActivityInjector(javax.inject.Provider<EpisodesPresenter> presenterProvider, javax.inject.Provider<ToastHelper> toasterProvider, javax.inject.Provider<RxBus> busProvider, javax.inject.Provider<PlayerConfig> configProvider) {
    this.presenterProvider = presenterProvider;
    this.toasterProvider = toasterProvider;
    this.busProvider = busProvider;
    this.configProvider = configProvider;
  }

  @Override
  public void injectMembers(GatewayVodPlayerActivity instance) {
    // Each assignment writes its own field and none reads another, so the four calls can run in
    // any order.
    injectPresenter(instance, presenterProvider.get());
    injectToaster(instance, toasterProvider.get());
    injectRxBus(instance, busProvider.get());
    injectPlayerConfig(instance, configProvider.get());
  }

    public static void injectPresenter(GatewayVodPlayerActivity instance, EpisodesPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectToaster(GatewayVodPlayerActivity instance, ToastHelper toaster) {
        instance.toaster = toaster;
    }

    public static void injectRxBus(GatewayVodPlayerActivity instance, RxBus rxBus) {
        instance.rxBus = rxBus;
    }

    public static void injectPlayerConfig(GatewayVodPlayerActivity instance, PlayerConfig playerConfig) {
        instance.playerConfig = playerConfig;
    }
}
