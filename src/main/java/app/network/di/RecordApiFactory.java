/*
 * Supplies EpgApi instances to Dagger. Each get() fetches a Retrofit and passes it to
 * ServiceModule.provideRecordApi.
 */
package app.network.di;

import app.portal.api.EpgApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class RecordApiFactory implements Factory<EpgApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RecordApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EpgApi get() {
    return create(retrofitProvider.get());
  }

  public static RecordApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new RecordApiFactory(retrofitProvider);
  }

  /**
   * Wraps the module call only, so each invocation returns a fresh proxy. A null result is turned
   * into a NullPointerException.
   */
  public static EpgApi create(Retrofit retrofit) {
    return Preconditions.checkNotNull(ServiceModule.provideRecordApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
