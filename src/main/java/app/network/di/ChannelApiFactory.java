/*
 * Supplies ConfigApi instances to Dagger by reading a Retrofit from the provider on each get() and
 * passing it to ServiceModule.provideChannelApi.
 */
package app.network.di;

import app.portal.api.ConfigApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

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

  /**
   * No result is cached, so every call builds a new service proxy. A null result makes
   * checkNotNull throw a NullPointerException with the message.
   */
  public static ConfigApi create(Retrofit retrofit) {
    return Preconditions.checkNotNull(ServiceModule.provideChannelApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
