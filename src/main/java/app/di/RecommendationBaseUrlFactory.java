package app.di;

import com.torsazo.omc.data.bean.config.Config01;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get asks the config provider again. Using the value can overwrite PortalConfig.vodPort.
 */
public final class RecommendationBaseUrlFactory implements Factory<l.b.p_2<String>> {
  public final Provider<l.b.p_2<Config01>> configProvider;

  public RecommendationBaseUrlFactory(Provider<l.b.p_2<Config01>> configProvider) {
    this.configProvider = configProvider;
  }

  public static RecommendationBaseUrlFactory create(Provider<l.b.p_2<Config01>> configProvider) {
    return new RecommendationBaseUrlFactory(configProvider);
  }

  /**
   * XaBaseUrlFactory reads PortalConfig.vodPort, so what it returns can depend on this value
   * having been used first.
   */
  public static l.b.p_2<String> provideRecommendationBaseUrl(l.b.p_2<Config01> s) {
    return Preconditions.checkNotNull(
        AppProviders.recommendationBaseUrl(s),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public l.b.p_2<String> get() {
    return provideRecommendationBaseUrl(configProvider.get());
  }
}
