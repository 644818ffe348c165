/*
 * Supplies ServiceReportApi instances to Dagger. Each get() fetches a Retrofit and converts it
 * through ServiceModule.provideUserCenterApi.
 */
package app.network.di;

import app.portal.api.ServiceReportApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class UserCenterApiFactory implements Factory<ServiceReportApi> {
  public final Provider<Retrofit> retrofitProvider;

  public UserCenterApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ServiceReportApi get() {
    return create(retrofitProvider.get());
  }

  public static UserCenterApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new UserCenterApiFactory(retrofitProvider);
  }

  /**
   * The service shares the base URL, client and converters of the Retrofit passed in. A null
   * result makes checkNotNull throw a NullPointerException.
   */
  public static ServiceReportApi create(Retrofit retrofit) {
    return Preconditions.checkNotNull(ServiceModule.provideUserCenterApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
