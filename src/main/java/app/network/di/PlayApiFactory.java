/*
 * Supplies BarApi instances to Dagger. Each get() pulls a Retrofit from the provider and passes it
 * to ServiceModule.providePlayApi.
 */
package app.network.di;

import app.portal.api.BarApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class PlayApiFactory implements Factory<BarApi> {
  public final Provider<Retrofit> retrofitProvider;

  public PlayApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BarApi get() {
    return create(retrofitProvider.get());
  }

  public static PlayApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new PlayApiFactory(retrofitProvider);
  }

  /**
   * Builds a new proxy on every call, with nothing cached. A null result makes checkNotNull throw
   * a NullPointerException.
   */
  public static BarApi create(Retrofit retrofit) {
    return Preconditions.checkNotNull(ServiceModule.providePlayApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
