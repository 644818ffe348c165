package app.episodes;

import h.y.d.b.event.RxBus;
import app.network.api.ContentApi;
import app.network.api.GatewayApi;

import dagger.MembersInjector;

public final class EpisodesPresenterInjector implements MembersInjector<EpisodesPresenter> {
    /**
     * Each setter fills one public field; playEpisode needs the bus and both APIs set.
     */
    public static void injectHost(EpisodesPresenter instance, RxBus navigator) {
        instance.navigator = navigator;
    }

    public static void injectVodLoader(EpisodesPresenter instance, ContentApi vodLoader) {
        instance.vodLoader = vodLoader;
    }

    public static void injectVodApi(EpisodesPresenter instance, GatewayApi vodApi) {
        instance.vodApi = vodApi;
    }
}
