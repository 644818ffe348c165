/*
 * Supplies the recommendation base URL stream for injection from the held config provider via
 * AppProviders.recommendationBaseUrl. That method falls back to a fixed default when the config
 * value is empty and may update PortalConfig.vodPort.
 */
package app.di;

import io.reactivex.Observable;

import com.torsazo.omc.data.bean.config.Config01;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecommendationBaseUrlFactory implements Factory<Observable<String>> {
  public final Provider<Observable<Config01>> configProvider;

  public RecommendationBaseUrlFactory(Provider<Observable<Config01>> configProvider) {
    this.configProvider = configProvider;
  }

  public static RecommendationBaseUrlFactory create(Provider<Observable<Config01>> configProvider) {
    return new RecommendationBaseUrlFactory(configProvider);
  }

  public static Observable<String> provideRecommendationBaseUrl(Observable<Config01> config) {
    return Preconditions.checkNotNull(
        AppProviders.recommendationBaseUrl(config),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public Observable<String> get() {
    // The PortalConfig side effect happens per emission on subscription, not when this Observable
    // is built.
    return provideRecommendationBaseUrl(configProvider.get());
  }
}
