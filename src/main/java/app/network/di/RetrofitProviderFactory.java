/*
 * Supplies a Retrofit to Dagger whose base URL comes from the held string provider. get() reads
 * the config, parser, client and URL on every call and passes them to
 * ServiceModule.buildRetrofitForChannel.
 */
package app.network.di;

import app.player.config2.ConfigProvider;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitProviderFactory implements Factory<Retrofit> {
  public final Provider<ConfigProvider> configProvider;

  /**
   * Supplies the Moshi instance that the built Retrofit uses for both its converters and its cache
   * call adapter.
   */
  public final Provider<Moshi> jsonParserProvider;

  public final Provider<OkHttpClient> clientProvider;

  public final Provider<String> baseUrlProvider;

  public RetrofitProviderFactory(Provider<ConfigProvider> configProvider,
      Provider<Moshi> jsonParserProvider, Provider<OkHttpClient> clientProvider,
      Provider<String> baseUrlProvider) {
    this.configProvider = configProvider;
    this.jsonParserProvider = jsonParserProvider;
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    // All four providers are queried on each call, in field order, and a fresh Retrofit is
    // returned every time.
    return create(configProvider.get(), jsonParserProvider.get(), clientProvider.get(), baseUrlProvider.get());
  }

  public static RetrofitProviderFactory create(Provider<ConfigProvider> configProvider,
      Provider<Moshi> jsonParserProvider, Provider<OkHttpClient> clientProvider,
      Provider<String> baseUrlProvider) {
    return new RetrofitProviderFactory(configProvider, jsonParserProvider, clientProvider, baseUrlProvider);
  }

  /**
   * The channelUrl argument ends up as the base URL. A null from the module makes checkNotNull
   * throw a NullPointerException.
   */
  public static Retrofit create(ConfigProvider appComponent, Moshi moshi, OkHttpClient client,
      String channelUrl) {
    return Preconditions.checkNotNull(ServiceModule.buildRetrofitForChannel(appComponent, moshi, client, channelUrl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
