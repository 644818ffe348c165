/*
 * Supplies a Retrofit to Dagger from four inputs: a config, a Moshi parser, an HTTP client and a
 * base URL. get() reads all four providers on every call and passes them to
 * ServiceModule.buildRetrofit, which builds a new Retrofit each time.
 */
package app.network.di;

import app.player.config2.ConfigProvider;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  public final Provider<ConfigProvider> appComponentProvider;

  public final Provider<Moshi> moshiProvider;

  public final Provider<OkHttpClient> clientProvider;

  /**
   * The URL string from this provider becomes the Retrofit base URL, against which every relative
   * endpoint in a created service is resolved.
   */
  public final Provider<String> baseUrlProvider;

  public RetrofitFactory(Provider<ConfigProvider> appComponentProvider,
      Provider<Moshi> moshiProvider, Provider<OkHttpClient> clientProvider,
      Provider<String> baseUrlProvider) {
    this.appComponentProvider = appComponentProvider;
    this.moshiProvider = moshiProvider;
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    // The providers are read in argument order on each call. Nothing is stored, so any caching
    // must come from the providers themselves.
    return create(appComponentProvider.get(), moshiProvider.get(), clientProvider.get(), baseUrlProvider.get());
  }

  public static RetrofitFactory create(Provider<ConfigProvider> appComponentProvider,
      Provider<Moshi> moshiProvider, Provider<OkHttpClient> clientProvider,
      Provider<String> baseUrlProvider) {
    return new RetrofitFactory(appComponentProvider, moshiProvider, clientProvider, baseUrlProvider);
  }

  /**
   * A null from ServiceModule makes checkNotNull throw a NullPointerException instead of returning
   * null.
   */
  public static Retrofit create(ConfigProvider appComponent, Moshi moshi, OkHttpClient client,
      String baseUrl) {
    return Preconditions.checkNotNull(ServiceModule.buildRetrofit(appComponent, moshi, client, baseUrl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
