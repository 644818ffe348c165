/*
 * Supplies a Retrofit to Dagger from a config, a Moshi parser, an HTTP client and a URL string. It
 * has the same shape as RetrofitFactory but routes through ServiceModule.buildRetrofitForEpg, and
 * all four providers are read again on every get().
 */
package app.network.di;

import app.player.config2.ConfigProvider;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitFactoryNoDefault implements Factory<Retrofit> {
  public final Provider<ConfigProvider> appComponentProvider;

  public final Provider<Moshi> moshiProvider;

  public final Provider<OkHttpClient> clientProvider;

  /**
   * Its value reaches create as epgUrl and becomes the base URL for every service made from the
   * returned Retrofit.
   */
  public final Provider<String> baseUrlProvider;

  public RetrofitFactoryNoDefault(Provider<ConfigProvider> appComponentProvider,
      Provider<Moshi> moshiProvider, Provider<OkHttpClient> clientProvider,
      Provider<String> baseUrlProvider) {
    this.appComponentProvider = appComponentProvider;
    this.moshiProvider = moshiProvider;
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    // No Retrofit is kept between calls. Each get() builds a new one from whatever the providers
    // return at that moment.
    return create(appComponentProvider.get(), moshiProvider.get(), clientProvider.get(), baseUrlProvider.get());
  }

  public static RetrofitFactoryNoDefault create(Provider<ConfigProvider> appComponentProvider,
      Provider<Moshi> moshiProvider, Provider<OkHttpClient> clientProvider,
      Provider<String> baseUrlProvider) {
    return new RetrofitFactoryNoDefault(appComponentProvider, moshiProvider, clientProvider, baseUrlProvider);
  }

  /**
   * The epgUrl argument is passed on as the base URL. A null result throws a NullPointerException
   * carrying the message.
   */
  public static Retrofit create(ConfigProvider appComponent, Moshi moshi, OkHttpClient client,
      String epgUrl) {
    return Preconditions.checkNotNull(ServiceModule.buildRetrofitForEpg(appComponent, moshi, client, epgUrl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
