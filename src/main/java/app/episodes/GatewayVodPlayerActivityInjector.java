package app.episodes;

import com.torsazo.omc.app.common.player.GatewayVodPlayerActivity;

import h.y.d.b.event.RxBus;
import app.player.PlayerConfig;
import app.ui.util.ToastHelper;

import dagger.MembersInjector;

public final class GatewayVodPlayerActivityInjector implements MembersInjector<GatewayVodPlayerActivity> {
    /**
     * Each method assigns one public field directly; calling it again replaces the previous value.
     */
    public static void injectPresenter(GatewayVodPlayerActivity instance, EpisodesPresenter presenter) {
        instance.cacheHelper = presenter;
    }

    public static void injectPlayerStats(GatewayVodPlayerActivity instance, ToastHelper toaster) {
        instance.mediaSession = toaster;
    }

    public static void injectRxBus(GatewayVodPlayerActivity instance, RxBus bus) {
        instance.playerInfo = bus;
    }

    /**
     * The caller must invoke these before the activity uses the fields.
     */
    public static void injectConfig(GatewayVodPlayerActivity instance, PlayerConfig config) {
        instance.playerConfig = config;
    }
}
