/*
 * Supplies an OkHttpClient derived from another one. get() reads the base client and a
 * HeaderInterceptor from the two providers, and ServiceModule.buildClient returns a copy with that
 * interceptor appended.
 */
package app.network.di;

import app.net.HeaderInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  public final Provider<OkHttpClient> clientProvider;

  /**
   * Yields the HeaderInterceptor that create adds to the client. It is read again on every get(),
   * together with the client provider.
   */
  public final Provider<HeaderInterceptor> configProvider;

  public OkHttpClientFactory(Provider<OkHttpClient> clientProvider,
      Provider<HeaderInterceptor> configProvider) {
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
  }

  @Override
  public OkHttpClient get() {
    return create(clientProvider.get(), configProvider.get());
  }

  public static OkHttpClientFactory create(Provider<OkHttpClient> clientProvider,
      Provider<HeaderInterceptor> configProvider) {
    return new OkHttpClientFactory(clientProvider, configProvider);
  }

  /**
   * The passed client is not modified because the change is made on its newBuilder() copy. A null
   * result throws a NullPointerException.
   */
  public static OkHttpClient create(OkHttpClient client, HeaderInterceptor requestInterceptor) {
    return Preconditions.checkNotNull(ServiceModule.buildClient(client, requestInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
