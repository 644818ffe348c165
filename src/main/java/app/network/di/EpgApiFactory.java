/*
 * Supplies PortalConfigApi instances to Dagger. get() fetches a Retrofit from the held provider
 * and converts it through ServiceModule.provideEpgApi.
 */
package app.network.di;

import app.portal.api.PortalConfigApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class EpgApiFactory implements Factory<PortalConfigApi> {
  public final Provider<Retrofit> retrofitProvider;

  public EpgApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PortalConfigApi get() {
    return create(retrofitProvider.get());
  }

  public static EpgApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new EpgApiFactory(retrofitProvider);
  }

  /**
   * Whether callers share one Retrofit depends on the provider passed in, because this method only
   * wraps it. A null result raises a NullPointerException with the message.
   */
  public static PortalConfigApi create(Retrofit retrofit) {
    return Preconditions.checkNotNull(ServiceModule.provideEpgApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
