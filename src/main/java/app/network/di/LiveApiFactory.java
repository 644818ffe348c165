/*
 * Supplies EmptyApi instances to Dagger by fetching a Retrofit on each get() and passing it to
 * ServiceModule.provideLiveApi.
 */
package app.network.di;

import app.portal.api.EmptyApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class LiveApiFactory implements Factory<EmptyApi> {
  public final Provider<Retrofit> retrofitProvider;

  public LiveApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EmptyApi get() {
    return create(retrofitProvider.get());
  }

  public static LiveApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new LiveApiFactory(retrofitProvider);
  }

  /**
   * Static entry used by get() and by callers that already hold a Retrofit. A null from
   * ServiceModule is turned into a NullPointerException.
   */
  public static EmptyApi create(Retrofit retrofit) {
    return Preconditions.checkNotNull(ServiceModule.provideLiveApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
