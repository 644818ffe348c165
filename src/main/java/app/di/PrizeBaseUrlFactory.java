/*
 * Supplies the prize base URL stream for injection by mapping the config stream from the held
 * provider through AppProviders.prizeBaseUrl, which passes the configured value through without
 * normalization.
 */
package app.di;

import io.reactivex.Observable;

import com.torsazo.omc.data.bean.config.Config01;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrizeBaseUrlFactory implements Factory<Observable<String>> {
  public final Provider<Observable<Config01>> configProvider;

  public PrizeBaseUrlFactory(Provider<Observable<Config01>> configProvider) {
    this.configProvider = configProvider;
  }

  public static PrizeBaseUrlFactory create(Provider<Observable<Config01>> configProvider) {
    return new PrizeBaseUrlFactory(configProvider);
  }

  public static Observable<String> providePrizeBaseUrl(Observable<Config01> config) {
    return Preconditions.checkNotNull(
        AppProviders.prizeBaseUrl(config),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public Observable<String> get() {
    // Each call pulls the config Observable from the provider anew; the map runs only when the
    // result is subscribed.
    return providePrizeBaseUrl(configProvider.get());
  }
}
