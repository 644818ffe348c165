/*
 * Supplies OrderApi instances to Dagger. Every get() asks the provider for a Retrofit, then calls
 * ServiceModule.provideMessageApi with it.
 */
package app.network.di;

import app.portal.api.OrderApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class MessageApiFactory implements Factory<OrderApi> {
  public final Provider<Retrofit> retrofitProvider;

  public MessageApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrderApi get() {
    return create(retrofitProvider.get());
  }

  public static MessageApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new MessageApiFactory(retrofitProvider);
  }

  /**
   * Does the conversion without any Provider, so it can be called with a Retrofit built elsewhere.
   * checkNotNull throws a NullPointerException on a null result.
   */
  public static OrderApi create(Retrofit retrofit) {
    return Preconditions.checkNotNull(ServiceModule.provideMessageApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
