/*
 * Supplies LiveApi instances to Dagger by fetching a Retrofit on each get() and converting it
 * through ServiceModule.provideOrderApi.
 */
package app.network.di;

import app.portal.api.LiveApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class OrderApiFactory implements Factory<LiveApi> {
  public final Provider<Retrofit> retrofitProvider;

  public OrderApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LiveApi get() {
    return create(retrofitProvider.get());
  }

  public static OrderApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new OrderApiFactory(retrofitProvider);
  }

  /**
   * Usable without a Provider when a Retrofit is already at hand. checkNotNull turns a null from
   * ServiceModule into a NullPointerException.
   */
  public static LiveApi create(Retrofit retrofit) {
    return Preconditions.checkNotNull(ServiceModule.provideOrderApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
