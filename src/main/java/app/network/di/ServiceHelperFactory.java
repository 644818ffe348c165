/*
 * Supplies an ObjectCache to Dagger built from a config and a Moshi parser. get() reads both
 * providers on every call, and ServiceModule.createServiceHelper constructs a new cache each time.
 */
package app.network.di;

import app.cache3.ObjectCache;
import app.player.config2.ConfigProvider;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceHelperFactory implements Factory<ObjectCache> {
  public final Provider<ConfigProvider> configProvider;

  /**
   * This Moshi is passed into the ObjectCache constructor along with the config.
   */
  public final Provider<Moshi> jsonParserProvider;

  public ServiceHelperFactory(Provider<ConfigProvider> configProvider,
      Provider<Moshi> jsonParserProvider) {
    this.configProvider = configProvider;
    this.jsonParserProvider = jsonParserProvider;
  }

  @Override
  public ObjectCache get() {
    return create(configProvider.get(), jsonParserProvider.get());
  }

  /**
   * The two static create overloads differ by parameter types. This one returns the cache itself,
   * while the one taking Providers returns a factory.
   */
  public static ObjectCache create(ConfigProvider configProvider, Moshi moshi) {
    return Preconditions.checkNotNull(ServiceModule.createServiceHelper(configProvider, moshi), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceHelperFactory create(Provider<ConfigProvider> configProvider,
      Provider<Moshi> jsonParserProvider) {
    return new ServiceHelperFactory(configProvider, jsonParserProvider);
  }
}
