package app.di2;

import android.app.Application;

import app.player.config2.AccountInfo;
import app.net.HeaderInterceptor;
import app.portal.api.AccountApi;
import app.portal.api.ConfigApi;
import app.portal.api.PortalConfigApi;
import com.squareup.moshi.Moshi;

import com.torsazo.omc.app.common.StartViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a StartViewModel from its providers. Every get() call constructs a new instance; nothing
 * is cached here.
 */
public final class StartViewModelFactory implements Factory<StartViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<HeaderInterceptor.HeaderListener> analyticsProvider;

  public final Provider<Moshi> moshiProvider;

  public final Provider<String> channelIdProvider;

  public final Provider<ConfigApi> configProvider;

  public final Provider<AccountApi> advertProvider;

  public final Provider<AccountInfo> preferenceStoreProvider;

  public final Provider<PortalConfigApi> serviceProvider;

  public StartViewModelFactory(Provider<Application> applicationProvider,
      Provider<HeaderInterceptor.HeaderListener> analyticsProvider,
      Provider<Moshi> moshiProvider, Provider<String> channelIdProvider,
      Provider<ConfigApi> configProvider, Provider<AccountApi> advertProvider,
      Provider<AccountInfo> preferenceStoreProvider, Provider<PortalConfigApi> serviceProvider) {
    this.applicationProvider = applicationProvider;
    this.analyticsProvider = analyticsProvider;
    this.moshiProvider = moshiProvider;
    this.channelIdProvider = channelIdProvider;
    this.configProvider = configProvider;
    this.advertProvider = advertProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public StartViewModel get() {
    // Only the Application goes to the constructor. Every other dependency is set as a field
    // afterwards, so the constructor cannot rely on those fields.
    StartViewModel instance = newStartViewModel(applicationProvider.get());
    StartViewModelInjector.injectAnalytics(instance, analyticsProvider.get());
    StartViewModelInjector.injectMoshi(instance, moshiProvider.get());
    StartViewModelInjector.injectChannelId(instance, channelIdProvider.get());
    // Config, advert and service are passed as the providers themselves, not as fetched values, so
    // no ConfigApi, AccountApi or PortalConfigApi is obtained here.
    StartViewModelInjector.injectConfig(instance, configProvider);
    StartViewModelInjector.injectAdvertProvider(instance, advertProvider);
    StartViewModelInjector.injectPreferenceStore(instance, preferenceStoreProvider.get());
    StartViewModelInjector.injectServiceProvider(instance, serviceProvider);
    return instance;
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static StartViewModelFactory create(Provider<Application> applicationProvider,
      Provider<HeaderInterceptor.HeaderListener> analyticsProvider,
      Provider<Moshi> moshiProvider, Provider<String> channelIdProvider,
      Provider<ConfigApi> configProvider, Provider<AccountApi> advertProvider,
      Provider<AccountInfo> preferenceStoreProvider, Provider<PortalConfigApi> serviceProvider) {
    return new StartViewModelFactory(applicationProvider, analyticsProvider, moshiProvider, channelIdProvider, configProvider, advertProvider, preferenceStoreProvider, serviceProvider);
  }

  public static StartViewModel newStartViewModel(Application application) {
    return new StartViewModel(application);
  }
}
