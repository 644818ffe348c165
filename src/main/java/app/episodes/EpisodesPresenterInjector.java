/*
 * Dagger members injector that sets EpisodesPresenter's bus, content API and gateway API fields,
 * taking one value from each provider per injectMembers call. Each static inject method writes a
 * single field and can be used on its own. playEpisode and the session calls dereference vodLoader
 * and vodApi, so this must run before them.
 */
package app.episodes;

import h.y.d.b.event.RxBus;
import app.network.api.ContentApi;
import app.network.api.GatewayApi;

import dagger.MembersInjector;

public final class EpisodesPresenterInjector implements MembersInjector<EpisodesPresenter> {
  public final javax.inject.Provider<RxBus> rxBusProvider;
  public final javax.inject.Provider<ContentApi> vodLoaderProvider;
  public final javax.inject.Provider<GatewayApi> vodApiProvider;

  public EpisodesPresenterInjector(javax.inject.Provider<RxBus> rxBusProvider, javax.inject.Provider<ContentApi> vodLoaderProvider, javax.inject.Provider<GatewayApi> vodApiProvider) {
    this.rxBusProvider = rxBusProvider;
    this.vodLoaderProvider = vodLoaderProvider;
    this.vodApiProvider = vodApiProvider;
  }

  @Override
  public void injectMembers(EpisodesPresenter instance) {
    // The three writes touch separate fields, so their order carries no dependency.
    injectRxBus(instance, rxBusProvider.get());
    injectVodLoader(instance, vodLoaderProvider.get());
    injectVodApi(instance, vodApiProvider.get());
  }

    public static void injectRxBus(EpisodesPresenter instance, RxBus rxBus) {
        instance.rxBus = rxBus;
    }

    public static void injectVodLoader(EpisodesPresenter instance, ContentApi vodLoader) {
        instance.vodLoader = vodLoader;
    }

    public static void injectVodApi(EpisodesPresenter instance, GatewayApi vodApi) {
        instance.vodApi = vodApi;
    }
}
