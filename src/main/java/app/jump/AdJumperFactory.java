package app.jump;

import app.portal.api.LiveApi;
import app.portal.api.OrderApi;
import app.user.binding.CardListener;

import i.d.c_2;

import m.a.a_2;

public final class AdJumperFactory implements c_2<AdJumper> {
    public final a_2<OrderApi> dataSourceProvider;

    public final a_2<CardListener> loginManagerProvider;

    public final a_2<LiveApi> tokenStoreProvider;

    public AdJumperFactory(a_2<OrderApi> dataSourceProvider,
                           a_2<CardListener> loginManagerProvider,
                           a_2<LiveApi> tokenStoreProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.loginManagerProvider = loginManagerProvider;
        this.tokenStoreProvider = tokenStoreProvider;
    }

    @Override
    public AdJumper get() {
        return newAdJumper(dataSourceProvider.get(),
                loginManagerProvider.get(),
                tokenStoreProvider.get());
    }

    public static AdJumper newAdJumper(OrderApi dataSource, CardListener loginManager,
                                       LiveApi tokenStore) {
        return new AdJumper(dataSource, loginManager, tokenStore);
    }

    public static AdJumperFactory create(a_2<OrderApi> dataSourceProvider,
                                         a_2<CardListener> loginManagerProvider,
                                         a_2<LiveApi> tokenStoreProvider) {
        return new AdJumperFactory(dataSourceProvider, loginManagerProvider, tokenStoreProvider);
    }
}
