package app.di;

import io.reactivex.Observable;

import com.torsazo.omc.data.bean.config.Config01;

import app.portal.api.ConfigApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get asks for a ConfigApi and fetches the config again, always with argument "0".
 */
public final class ConfigFactory implements Factory<Observable<Config01>> {
  public final Provider<ConfigApi> dependencyProvider;

  public ConfigFactory(Provider<ConfigApi> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static ConfigFactory create(Provider<ConfigApi> dependencyProvider) {
    return new ConfigFactory(dependencyProvider);
  }

  /**
   * A null from AppProviders fails here with a NullPointerException through checkNotNull.
   */
  public static Observable<Config01> provideConfig(ConfigApi dependency) {
    return Preconditions.checkNotNull(
        AppProviders.fetchConfig(dependency),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public Observable<Config01> get() {
    return provideConfig(dependencyProvider.get());
  }
}
