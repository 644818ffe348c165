package app.di;

import com.torsazo.omc.data.bean.config.Config01;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get asks the config provider again and derives the bandCAShare value from it.
 */
public final class BandCAShareFactory implements Factory<l.b.p_2<String>> {
  public final Provider<l.b.p_2<Config01>> configProvider;

  public BandCAShareFactory(Provider<l.b.p_2<Config01>> configProvider) {
    this.configProvider = configProvider;
  }

  public static BandCAShareFactory create(Provider<l.b.p_2<Config01>> configProvider) {
    return new BandCAShareFactory(configProvider);
  }

  /**
   * A null from AppProviders fails here with a NullPointerException through checkNotNull.
   */
  public static l.b.p_2<String> provideBandCAShare(l.b.p_2<Config01> config) {
    return Preconditions.checkNotNull(
        AppProviders.bandCAShare(config),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public l.b.p_2<String> get() {
    return provideBandCAShare(configProvider.get());
  }
}
