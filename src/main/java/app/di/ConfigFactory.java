/*
 * Supplies the Config01 stream for injection: get() takes a ConfigApi from the held provider and
 * calls AppProviders.fetchConfig, which requests config with the argument "0".
 */
package app.di;

import io.reactivex.Observable;

import com.torsazo.omc.data.bean.config.Config01;

import app.portal.api.ConfigApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigFactory implements Factory<Observable<Config01>> {
  public final Provider<ConfigApi> configApiProvider;

  public ConfigFactory(Provider<ConfigApi> configApiProvider) {
    this.configApiProvider = configApiProvider;
  }

  public static ConfigFactory create(Provider<ConfigApi> configApiProvider) {
    return new ConfigFactory(configApiProvider);
  }

  public static Observable<Config01> provideConfig(ConfigApi configApi) {
    // A null Observable from the API call becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        AppProviders.fetchConfig(configApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public Observable<Config01> get() {
    return provideConfig(configApiProvider.get());
  }
}
