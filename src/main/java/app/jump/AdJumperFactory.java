/*
 * Dagger factory for AdJumper. It holds providers for the three dependencies, and on each get() it
 * takes one instance from each and builds a new AdJumper through newAdJumper; create() is the
 * static way to construct the factory.
 */
package app.jump;

import app.portal.api.LiveApi;
import app.portal.api.OrderApi;
import app.user.binding.CardListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdJumperFactory implements Factory<AdJumper> {
    public final Provider<OrderApi> dataSourceProvider;

    public final Provider<CardListener> loginManagerProvider;

    public final Provider<LiveApi> tokenStoreProvider;

    public AdJumperFactory(Provider<OrderApi> dataSourceProvider,
                           Provider<CardListener> loginManagerProvider,
                           Provider<LiveApi> tokenStoreProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.loginManagerProvider = loginManagerProvider;
        this.tokenStoreProvider = tokenStoreProvider;
    }

    @Override
    public AdJumper get() {
        // No caching here: every call builds a separate AdJumper, so pendingRequest is never
        // shared between instances made by this factory.
        return newAdJumper(dataSourceProvider.get(),
                loginManagerProvider.get(),
                tokenStoreProvider.get());
    }

    /**
     * Builds from ready instances without providers; get() goes through this method too.
     */
    public static AdJumper newAdJumper(OrderApi dataSource, CardListener loginManager,
                                       LiveApi tokenStore) {
        return new AdJumper(dataSource, loginManager, tokenStore);
    }

    /**
     * Only stores the providers; no dependency is fetched until get() is called.
     */
    public static AdJumperFactory create(Provider<OrderApi> dataSourceProvider,
                                         Provider<CardListener> loginManagerProvider,
                                         Provider<LiveApi> tokenStoreProvider) {
        return new AdJumperFactory(dataSourceProvider, loginManagerProvider, tokenStoreProvider);
    }
}
