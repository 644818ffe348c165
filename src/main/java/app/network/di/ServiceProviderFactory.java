/*
 * Dagger factory supplying an OkHttpClient: get pulls a ConfigProvider and a timeout from its two
 * providers and passes them to NetworkProvidersModule.buildOkHttpClient.
 */
package app.network.di;

import app.player.config2.ConfigProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceProviderFactory implements Factory<okhttp3.OkHttpClient> {
    public final Provider<ConfigProvider> configProvider;
    public final Provider<Long> durationProvider;

    public ServiceProviderFactory(Provider<ConfigProvider> configProvider1, Provider<Long> durationProvider) {
        this.configProvider = configProvider1;
        this.durationProvider = durationProvider;
    }

    @Override
    public okhttp3.OkHttpClient get() {
        // Both providers are queried on every call, and the Long is unboxed, so a null duration
        // throws NullPointerException here.
        return provideValue(configProvider.get(), durationProvider.get());
    }

    public static ServiceProviderFactory create(Provider<ConfigProvider> configProvider, Provider<Long> durationProvider) {
        return new ServiceProviderFactory(configProvider, durationProvider);
    }

    public static okhttp3.OkHttpClient provideValue(ConfigProvider configProvider, long timeout) {
        okhttp3.OkHttpClient okHttpClient = NetworkProvidersModule.buildOkHttpClient(configProvider, timeout);
        // A null client from the builder becomes a NullPointerException carrying this message
        // instead of a null injection.
        return Preconditions.checkNotNull(okHttpClient, "Cannot return null from a non-@Nullable @Provides method");
    }
}
