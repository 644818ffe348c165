/*
 * Supplies SearchApi instances to Dagger. Each get() fetches a Retrofit and hands it to
 * ServiceModule.provideApiRetrofitTest, which also logs the Retrofit base URL.
 */
package app.network.di;

import app.portal.api.search.SearchApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class SearchApiFactory implements Factory<SearchApi> {
  public final Provider<Retrofit> retrofitProvider;

  public SearchApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SearchApi get() {
    return create(retrofitProvider.get());
  }

  public static SearchApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new SearchApiFactory(retrofitProvider);
  }

  /**
   * Every call goes through the logging step in ServiceModule before the proxy is created. A null
   * result throws a NullPointerException.
   */
  public static SearchApi create(Retrofit retrofit) {
    return Preconditions.checkNotNull(ServiceModule.provideApiRetrofitTest(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
