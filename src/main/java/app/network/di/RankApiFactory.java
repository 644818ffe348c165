/*
 * Supplies RankApi instances to Dagger by reading a Retrofit from the provider on every get() and
 * converting it through ServiceModule.provideRankApi.
 */
package app.network.di;

import app.portal.api.search.RankApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class RankApiFactory implements Factory<RankApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RankApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RankApi get() {
    return create(retrofitProvider.get());
  }

  public static RankApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new RankApiFactory(retrofitProvider);
  }

  /**
   * Static path shared by get() and direct callers. checkNotNull throws a NullPointerException
   * with the message if the module returns null.
   */
  public static RankApi create(Retrofit retrofit) {
    return Preconditions.checkNotNull(ServiceModule.provideRankApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
