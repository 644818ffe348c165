package app.network.di;

import app.portal.api.ConfigApi;
import i.d.Factory;
import i.d.Preconditions;
import m.a.Provider;
import r.Retrofit;

/**
 * Supplies ConfigApi through ServiceModule.provideChannelApi. Every get resolves retrofitProvider
 * again, builds a new proxy and rejects a null result.
 */
public final class ChannelApiFactory implements Factory<ConfigApi> {
  public final Provider<Retrofit> retrofitProvider;

  public ChannelApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConfigApi get() {
    return create(retrofitProvider.get());
  }

  public static ChannelApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ChannelApiFactory(retrofitProvider);
  }

  public static ConfigApi create(Retrofit retrofit) {
    return Preconditions.checkNotNull(ServiceModule.provideChannelApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
